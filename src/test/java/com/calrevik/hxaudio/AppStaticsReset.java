/*
 * Nulls the preference holder and the three mode engines after each test. It also sets the pro
 * flag back to false and the overlay flag back to true, and empties the global effects map, so
 * every subclass test starts from the same statics.
 */
package com.calrevik.hxaudio;

import android.media.audiofx.AudioEffect;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import org.junit.After;

import prefs.PrefsHelper;
import util.ParcelWriter;

/**
 * App statics outlive one Robolectric test: each test starts from a fresh APC, preferences,
 * engines and global effects.
 */
public abstract class AppStaticsReset {
    @After
    public void resetAppStatics() throws Exception {
        PrefsHelper.preferences = null;
        PrefsHelper.isPro = false;
        PrefsHelper.overlayAllowed = true;
        MainActivity.modeOnePlayer = null;
        MainActivity.modeTwoPlayer = null;
        MainActivity.modeThreeEqualizer = null;
        // Clearing rather than replacing keeps the map object ParcelWriter itself holds.
        effects().clear();
    }

    /** The global effects that ParcelWriter keeps by type. */
    @SuppressWarnings("unchecked")
    public static Map<UUID, AudioEffect> effects() throws Exception {
        // Reads the private static field by reflection and returns the live map, so changes made
        // through it reach ParcelWriter.
        Field f = ParcelWriter.class.getDeclaredField("effects");
        f.setAccessible(true);
        return (Map<UUID, AudioEffect>) f.get(null);
    }
}
