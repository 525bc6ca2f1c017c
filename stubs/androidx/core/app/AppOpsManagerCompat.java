// Stand-in for AndroidX core's AppOpsManagerCompat and the ContextCompat call beside it that
// ContextHelper makes, with its Api29Impl.
package androidx.core.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat {
	// The app op guarding this permission, or null when there is none.
	public static String permissionToOp(String permission) {
		return AppOpsManager.permissionToOp(permission);
	}

	public static <T> T getSystemService(Context context, Class<T> serviceClass) {
		return context.getSystemService(serviceClass);
	}

	public static int noteProxyOpNoThrow(AppOpsManager appOps, String op, String packageName) {
		return appOps.noteProxyOpNoThrow(op, packageName);
	}

	public static final class Api29Impl {
		public static int checkOpNoThrow(AppOpsManager appOps, String op, int uid, String packageName) {
			// A null manager throws here; AndroidX's Api29Impl returns MODE_IGNORED for it.
			return appOps.checkOpNoThrow(op, uid, packageName);
		}

		public static String getOpPackageName(Context context) {
			return context.getOpPackageName();
		}

		public static AppOpsManager getSystemService(Context context) {
			return context.getSystemService(AppOpsManager.class);
		}
	}
}
