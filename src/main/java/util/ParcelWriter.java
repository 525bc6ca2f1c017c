/*
 * Static helpers with no shared state beyond the effect map: audio effect switching, file mapping
 * and parcel writing. The parcel writers work in pairs: beginHeader reserves a header and returns
 * where the content starts, the caller writes the content, and endHeader goes back and patches in
 * the size. Field ids must fit in 16 bits, because they are ORed into the low half of the header
 * int and higher bits would merge with the size or marker.
 */
package util;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.UUID;

/**
 * Global audio effects kept by type, a read-only file mapper, and the writers of the safe-parcel
 * format: an object or field header is one int, size << 16 | id, or id | 0xFFFF0000 followed by the
 * size as a second int when the size does not fit in 16 bits.
 */
public final class ParcelWriter {
    // One effect per type UUID, kept so the effect stays alive and can be switched again.
    private static final HashMap<UUID, AudioEffect> effects = new HashMap<>();

    /**
     * Turns the effect of this type on session 0, the global output mix, on or off. The effect is
     * created on first use and kept.
     */
    public static synchronized void setEffectEnabled(UUID type, boolean enabled) {
        // The method is synchronized, so two threads cannot both miss in the map and create two
        // effects of one type.
        AudioEffect effect = effects.get(type);
        try {
            if (effect == null) {
                // The (type, uuid, priority, session) constructor is hidden from apps, so it is
                // reached by reflection. EFFECT_TYPE_NULL lets the framework pick any effect of
                // the type.
                Constructor<AudioEffect> constructor = AudioEffect.class.getConstructor(UUID.class, UUID.class, int.class, int.class);
                effect = constructor.newInstance(type, AudioEffect.EFFECT_TYPE_NULL, 0, 0);
                // Stored only after construction succeeds, so a failed attempt is retried on the
                // next call.
                effects.put(type, effect);
            }
            effect.setEnabled(enabled);
        } catch (ReflectiveOperationException e) {
            // A device without an effect of this type leaves it off.
            Log.w("ParcelWriter", "Cannot switch audio effect " + type, e);
        }
    }

    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Maps the whole file behind the uri read-only; null when it cannot be opened or mapped.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // openFileDescriptor may return null, which is handled below. Its FileNotFoundException is
        // an IOException and also yields null.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (descriptor == null) {
                return null;
            }
            // The mapping stays valid after the stream and descriptor are closed.
            try (FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                // Maps from offset 0 through the current size; an empty file gives an empty
                // buffer.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a header with a 0 size placeholder and returns the position after it, where the
     * content starts. endHeader takes this position to fill in the size.
     */
    public static int beginHeader(Parcel parcel, int id) {
        // Always the long form, because the size is not known yet; the low 16 bits carry the id.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // 0xFFFF itself takes the long form, because a short header with size 0xFFFF would read as
        // the long-form marker. Example: id 2 with size 8 gives 0x00080002.
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /**
     * Writes the number of bytes since start into the placeholder just before start, then returns
     * to the end so later writes follow the content.
     */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int written by beginHeader. Example: start 12 and end 40
        // write 28 at position 8.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Without moving back to the end, the next write would overwrite the content.
        parcel.setDataPosition(end);
    }

    /**
     * A null parcelable writes nothing, so the field is absent.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable p, int flags) {
        if (p == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        p.writeToParcel(parcel, flags);
        endHeader(parcel, start);
    }

    /**
     * A null string writes nothing, so the field is absent.
     */
    public static void writeString(Parcel parcel, int id, String s) {
        if (s == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(s);
        endHeader(parcel, start);
    }
}
