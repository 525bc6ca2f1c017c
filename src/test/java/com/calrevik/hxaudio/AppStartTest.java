/*
 * Checks the first launch of MainActivity. Preferences and the app context must be ready, and the
 * welcome dialog must be showing. The equalizer screen must be shown with mode one's player
 * created.
 */
package com.calrevik.hxaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import context.APC;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppStaticsReset {

    @Test
    public void startsWithWelcomeDialogAndEqualizerScreen() {
        // Preferences are set up before any activity is built.
        assertNotNull(PrefsHelper.preferences);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(APC.appContext instanceof APC);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.card_show));

        ViewGroup container = activity.findViewById(R.id.fragment_container);
        // The container holds exactly one screen, and its mode panel 1 is visible.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.modePanel1).getVisibility());
        int[] bars = {R.id.band0Bar, R.id.band1Bar, R.id.band2Bar, R.id.band3Bar, R.id.band4Bar,
                R.id.band5Bar, R.id.band6Bar, R.id.band7Bar, R.id.band8Bar, R.id.band9Bar};
        for (int id : bars) {
            // Each of the ten band bars must have a maximum of 3000.
            assertEquals(3000, ((SeekBar) activity.findViewById(id)).getMax());
        }
        assertNotNull(MainActivity.modeOnePlayer);
    }
}
