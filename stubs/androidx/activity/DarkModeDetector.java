// Stand-in for AndroidX activity's night-mode check of SystemBarStyle.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class DarkModeDetector {
	/** Resources to Boolean: true in night mode. */
	public static final Function1<Resources, Boolean> DEFAULT =
			res -> (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
