// Stand-in for AndroidX activity's default system bar scrims.
package androidx.activity;

import android.graphics.Color;

public final class l_2 {
	/** Light scrim. */
	public static final int a = Color.argb(0xe6, 0xff, 0xff, 0xff);
	/** Dark scrim. */
	public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
