// Stand-in for AndroidX core's IconCompat.Api23Impl.getType: the type of a framework Icon.
package app.icon;

import android.graphics.drawable.Icon;

public final class IconTypeResolver {
	// -1 for anything that is not an Icon.
	public static int getType(Object icon) {
		if (icon instanceof Icon) {
			return ((Icon) icon).getType();
		}
		return -1;
	}
}
