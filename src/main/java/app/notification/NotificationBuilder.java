/*
 * Holds the fields of a notification being built, with two helpers: limitText caps text at 5120
 * characters, and setStyle links a style and this builder to each other.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Helper class holding the content and style of a notification.
 */
public final class NotificationBuilder {

    public String channelId;
    public CharSequence contentTitle;
    public PendingIntent contentIntent;
    public CharSequence contentText;

    public int priority;
    public boolean hasStyle = false;
    public Bundle extras;

    public boolean showWhen;
    public NotificationCompat.Style style;

    public ArrayList actions;
    public ArrayList people;
    public ArrayList wearableActions;

    public boolean localOnly;

    public static CharSequence limitText(final String text) {
        final int maxCharSequenceLength=5120;
        // Null passes through unchanged; a 6000-character string comes back as its first 5120
        // characters, and one of exactly 5120 is returned whole.
        if (text != null
                && text.length() > maxCharSequenceLength) {
            return text.subSequence(0, maxCharSequenceLength);
        } else {
            return text;
        }
    }

    public final void setStyle(NotificationCompat.Style style) {
        if (this.style != style) {
            this.style = style;
            // The recursive call runs only when the style pointed at another builder; on re-entry
            // this.style already equals style, so the outer check stops after one level.
            if (style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }

    }
