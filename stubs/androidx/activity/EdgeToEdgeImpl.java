// Stand-in for AndroidX activity's edge-to-edge setup: draws behind the bars with the styles' scrims.
package androidx.activity;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl {
	/**
	 * Unlike AndroidX's, this never sets light or dark bar icons.
	 */
	public final void setUp(SystemBarStyle status, SystemBarStyle nav, Window window, View decor, boolean statusDark, boolean navDark) {
		window.setDecorFitsSystemWindows(false);
		window.setStatusBarColor(statusDark ? status.darkScrim : status.lightScrim);
		window.setNavigationBarColor(navDark ? nav.darkScrim : nav.lightScrim);
	}
}
