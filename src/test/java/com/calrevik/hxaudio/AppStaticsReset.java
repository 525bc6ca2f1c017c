package com.calrevik.hxaudio;

import org.junit.After;

import prefs.PrefsHelper;

/**
 * App statics outlive one Robolectric test: each test starts from a fresh APC, preferences and
 * engines.
 */
public abstract class AppStaticsReset {
    @After
    public void resetAppStatics() {
        PrefsHelper.preferences = null;
        PrefsHelper.isPro = false;
        PrefsHelper.overlayAllowed = true;
        MainActivity.modeOnePlayer = null;
        MainActivity.modeTwoPlayer = null;
        MainActivity.modeThreeEqualizer = null;
    }
}
