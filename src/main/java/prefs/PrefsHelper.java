/*
 * Wraps one static SharedPreferences so callers read and write by key without holding a Context.
 * preferences must be assigned before any getter or putter runs, or the call fails on null.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * Static access to the app's shared preferences, which APC opens on start.
 */
public class PrefsHelper {
    public static SharedPreferences preferences = null;
    /**
     * Purchase flag. Nothing in the app sets it.
     */
    public static boolean isPro = false;
    /**
     * Cleared when the overlay permission is refused.
     */
    public static boolean overlayAllowed = true;

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /**
     * An unset key reads as 0.
     */
    public static float getFloat(String key) {
        return preferences.getFloat(key, 0.0f);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
