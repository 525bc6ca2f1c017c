// Stand-in for AndroidX core's IconCompat: only resource icons, as NotificationAction makes them.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
	// Icon type: 2 is a resource, -1 an unknown type held in mObj1 as a framework Icon.
	public int mType;
	// The package of a resource icon ("" for this app), or the framework Icon.
	public Object mObj1;
	// The resource id.
	public int mInt1;

	private IconCompat(int type) {
		this.mType = type;
	}

	/**
	 * Takes no Context, unlike AndroidX's, which records the context's package.
	 */
	public static IconCompat createWithResource(int resId) {
		IconCompat icon = new IconCompat(2);
		icon.mObj1 = "";
		icon.mInt1 = resId;
		return icon;
	}

	// The resource id of a resource icon.
	public int getResId() {
		if (mType == -1) {
			return ((Icon) mObj1).getResId();
		}
		if (mType != 2) {
			throw new IllegalStateException("called getResId() on " + this);
		}
		return mInt1;
	}
}
