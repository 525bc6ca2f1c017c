// Stand-in for AndroidX core's NotificationCompat: only its Style, a style linked to its builder.
package androidx.core.app;

import app.notification.NotificationBuilder;

public final class NotificationCompat {
	public static class Style {
		public NotificationBuilder builder;
	}
}
