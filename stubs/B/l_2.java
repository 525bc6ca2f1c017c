// Stand-in for AndroidX core's ResourcesCompat.Api23Impl.getColorStateList.
package B;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class l_2 {
	public static ColorStateList b(Resources resources, int id, Resources.Theme theme) {
		return resources.getColorStateList(id, theme);
	}
}
