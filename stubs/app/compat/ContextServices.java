// Stand-in for AndroidX core's ContextCompat.getSystemService.
package app.compat;

import android.content.Context;

public final class ContextServices {
	/**
	 * Unlike ContextCompat, no fallback below API 23.
	 */
	public static <T> T getSystemService(Context context, Class<T> serviceClass) {
		return context.getSystemService(serviceClass);
	}
}
