// Stand-in for AndroidX core's IconCompat: only resource icons, as NotificationAction makes them.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
	// Icon type: 2 is a resource, -1 an unknown type held in b as a framework Icon.
	public int a;
	// The package of a resource icon ("" for this app), or the framework Icon.
	public Object b;
	// The resource id.
	public int c;

	private IconCompat(int type) {
		this.a = type;
	}

	public static IconCompat a(int resId) {
		IconCompat icon = new IconCompat(2);
		icon.b = "";
		icon.c = resId;
		return icon;
	}

	// The resource id of a resource icon.
	public int b() {
		if (a == -1) {
			return ((Icon) b).getResId();
		}
		if (a != 2) {
			throw new IllegalStateException("called getResId() on " + this);
		}
		return c;
	}
}
