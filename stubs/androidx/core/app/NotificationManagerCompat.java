// Stand-in for AndroidX core's NotificationManagerCompat: holds the framework NotificationManager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
	public final NotificationManager mNotificationManager;

	public NotificationManagerCompat(Context context) {
		this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
