// Stand-in for AndroidX core's NotificationManagerCompat: holds the framework NotificationManager.
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

public final class i_2 {
	public final NotificationManager a;

	public i_2(Context context) {
		this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
