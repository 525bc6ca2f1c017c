/*
 * Builds a notification action from a title and a PendingIntent, always using the
 * ic_notification_action drawable as its icon. The icon's type is read directly, or resolved
 * through IconTypeResolver when it is -1, and only when that type equals 2 is its resource id
 * cached. The title is capped through NotificationBuilder.limitText.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.calrevik.hxaudio.R;

import app.icon.IconTypeResolver;

/**
 * A notification action made of an icon, a title and a {@link PendingIntent}.
 */
public final class NotificationAction {

    public int iconResId;
    public final boolean allowGeneratedReplies;

    public IconCompat icon;
    public final PendingIntent actionIntent;
    public boolean autoCancel;
    public final Bundle extras;
    public final CharSequence title;

    public NotificationAction(String title, PendingIntent pendingIntent) {
        IconCompat compat = IconCompat.createWithResource(R.drawable.ic_notification_action);
        Bundle bundle = new Bundle();
        autoCancel = true;
        icon = compat;
        int type = compat.mType;
        // a type of -1 is resolved from the wrapped icon object
        if ((type == -1 ? IconTypeResolver.getType(compat.mObj1) : type) == 2) {
            // When the type differs, iconResId keeps its default of 0.
            iconResId = compat.getResId();
        }
        this.title = NotificationBuilder.limitText(title);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        autoCancel = true;
    }

}
