// Stand-in for AndroidX core's NotificationCompat.Style: a style linked to its builder.
package app.actionmode;

import app.notification.NotificationBuilder;

public class ActionModeCallback {
	public NotificationBuilder builder;
}
