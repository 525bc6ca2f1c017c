// Stand-in for AndroidX core's AppOpsManagerCompat.Api29Impl calls that ContextHelper makes.
package app.notification;

import android.app.AppOpsManager;
import android.content.Context;

public final class e {
	public static int a(AppOpsManager appOps, String op, int uid, String packageName) {
		return appOps.checkOpNoThrow(op, uid, packageName);
	}

	public static String b(Context context) {
		return context.getOpPackageName();
	}

	public static AppOpsManager c(Context context) {
		return context.getSystemService(AppOpsManager.class);
	}
}
