// Stand-in for AndroidX's ViewCompat layout-direction helper.
package viewcompat;

import android.view.View;

public final class ViewLayout {
	public static int getLayoutDirection(View view) {
		return view.getLayoutDirection();
	}
}
