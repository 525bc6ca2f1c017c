// Stand-in for AndroidX activity's SystemBarStyle: a light and a dark scrim and a dark-mode check.
package androidx.activity;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
	public final int lightScrim;
	public final int darkScrim;
	public final Function1 detectDarkMode;

	public SystemBarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
		this.lightScrim = lightScrim;
		this.darkScrim = darkScrim;
		this.detectDarkMode = detectDarkMode;
	}
}
