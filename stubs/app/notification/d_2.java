// Stand-in for AndroidX core's AppOpsManagerCompat / ContextCompat calls that ContextHelper makes.
package app.notification;

import android.app.AppOpsManager;
import android.content.Context;

public final class d_2 {
	// The app op guarding this permission, or null when there is none.
	public static String d(String permission) {
		return AppOpsManager.permissionToOp(permission);
	}

	public static <T> T a(Context context, Class<T> serviceClass) {
		return context.getSystemService(serviceClass);
	}

	public static int c(AppOpsManager appOps, String op, String packageName) {
		return appOps.noteProxyOpNoThrow(op, packageName);
	}
}
