/*
 * Robolectric tests of the equalizer screen in its three modes. Each test starts MainActivity with
 * one mode flag set, moves bars or presses buttons, then checks the PrefsHelper values, the label
 * and the gain the audio engine reports. A progress p maps to 18/3000 × (p - 1500) dB, so 1500 is
 * 0 dB and 3000 is +9 dB.
 */
package app.equalizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.calrevik.hxaudio.MainActivity;
import com.google.android.material.slider.Slider;
import java.time.Duration;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest extends AppStaticsReset {
    /**
     * Key infix per mode, indexed by mode - 1, placed between the eq_gain_ or eq_b_ prefix and the
     * band index; mode 1 uses none.
     */
    static final String[] KEY = {"", "5_0_", "2_2_"};
    MainActivity a;


    static void noEngines() {
        // Nulled so that the values checked after start come from the engines of a freshly built
        // activity, not from an earlier run.
        MainActivity.modeOnePlayer = null;
        MainActivity.modeTwoPlayer = null;
        MainActivity.modeThreeEqualizer = null;
    }

    void start(int mode) {
        noEngines();
        // Exactly one of mode1 to mode3 is true, so the activity opens in the requested mode.
        for (int m = 1; m <= 3; m++) PrefsHelper.putBoolean("mode" + m, m == mode);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends View> T v(String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    SeekBar bar(int mode, int k) {
        // Mode 1 bars are named bandNBar, and the other modes use modeMBandN.
        return v(mode == 1 ? "band" + k + "Bar" : "mode" + mode + "Band" + k);
    }

    static void idle() {
        // One second of looper time lets pending animations and delayed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void release(SeekBar b) {
        // Calls the bar's listener directly, as lifting a finger would; this is what writes the
        // stored progress.
        shadowOf(b).getOnSeekBarChangeListener().onStopTrackingTouch(b);
    }

    String label() {
        return ((TextView) v("eqBandLabel")).getText().toString();
    }

    static int stored(String k) {
        // -1 marks a key that was never written.
        return PrefsHelper.preferences.getInt(k, -1);
    }

    static DynamicsProcessing dp(int mode) {
        return mode == 1 ? MainActivity.modeOnePlayer.processing : MainActivity.modeTwoPlayer.processing;
    }

    /** Mode 1 pre-EQ, mode 2 post-EQ, mode 3 band level. */
    static float gain(int mode, int band) {
        // The Equalizer band level comes out as progress - 1500: 3000 gives 1500 and 750 gives
        // -750.
        if (mode == 3) return ((Equalizer) MainActivity.modeThreeEqualizer.target).getBandLevel((short) band);
        return mode == 1 ? dp(1).getPreEqBandByChannelIndex(0, band).getGain()
                : dp(2).getPostEqBandByChannelIndex(0, band).getGain();
    }

    static float post1(int band) {
        return dp(1).getPostEqBandByChannelIndex(0, band).getGain();
    }

    static float mbc2(int band) {
        return dp(2).getMbcBandByChannelIndex(0, band).getPostGain();
    }

    /** Moves bar k of the mode to p, checks gain key and label, releases and checks the stored progress. */
    void move(int mode, int k, int p, float db, String text) {
        SeekBar b = bar(mode, k);
        // The gain and the label update while the bar moves, but the progress is stored only on
        // release, hence the -1 check before release.
        b.setProgress(p);
        String key = KEY[mode - 1] + k;
        assertEquals(db, PrefsHelper.getFloat("eq_gain_" + key), 1e-4f);
        assertEquals(text, label());
        assertEquals(-1, stored("eq_b_" + key));
        release(b);
        assertEquals(p, stored("eq_b_" + key));
    }

    @Test
    public void modeOneTenBands() {
        start(1);
        // Traced: 2000 gives 500 × 0.006 = 3 dB, and 1000 gives -3 dB.
        move(1, 1, 2000, 3f, "100Hz  3.0 dB");
        move(1, 5, 1000, -3f, "1000Hz  -3.0 dB");
        // The second pass runs after a restart, so the engine gains and bar positions must come
        // back from preferences.
        for (int i = 0; i < 2; i++) {
            assertEquals(3f, gain(1, 1), 1e-4f);
            // Raising band 1 also sets a post-EQ gain of 8.1 on it, while the lowered band 5
            // leaves post-EQ at 0.
            assertEquals(8.1f, post1(1), 1e-4f);
            assertEquals(-3f, gain(1, 5), 1e-4f);
            assertEquals(0f, post1(5), 0f);
            start(1);
            assertEquals(2000, bar(1, 1).getProgress());
            assertEquals(1000, bar(1, 5).getProgress());
        }
    }

    @Test
    public void modeTwoSixBands() {
        start(2);
        move(2, 0, 2000, 3f, "130Hz  3.0 dB");
        move(2, 3, 1000, -3f, "2000Hz  -3.0 dB");
        for (int i = 0; i < 2; i++) {
            // Mode 2 scales the post-EQ gain of bands 0 and 1 by 1.07, so 3 × 1.07 = 3.21. The
            // multiband post gain follows the raise but stays 0 for the cut.
            assertEquals(3.21f, gain(2, 0), 1e-4f);
            assertEquals(3f, mbc2(0), 1e-4f);
            assertEquals(-3f, gain(2, 3), 1e-4f);
            assertEquals(0f, mbc2(3), 0f);
            start(2);
            assertEquals(2000, bar(2, 0).getProgress());
        }
    }

    @Test
    public void modeThreeFiveBands() {
        start(3);
        move(3, 1, 3000, 9f, "320Hz  9.0 dB");
        move(3, 4, 750, -4.5f, "8000Hz  -4.5 dB");
        for (int i = 0; i < 2; i++) {
            assertEquals(1500f, gain(3, 1), 0f);
            assertEquals(-750f, gain(3, 4), 0f);
            start(3);
            assertEquals(3000, bar(3, 1).getProgress());
        }
    }

    @Test
    public void resetCentresActiveModeBars() {
        String[] buttons = {"resetButton3", "resetButton1", "resetButton2"};
        for (int m = 1; m <= 3; m++) {
            start(m);
            bar(m, 2).setProgress(2500);
            // Mode 1's reset is resetButton3, mode 2's is resetButton1, and mode 3's is
            // resetButton2.
            v(buttons[m - 1]).performClick();
            assertEquals(1500, bar(m, 2).getProgress());
            // Reset stores 1500 (0 dB) at once, without a release.
            assertEquals(1500, stored("eq_b_" + KEY[m - 1] + 2));
            assertEquals(0f, PrefsHelper.getFloat("eq_gain_" + KEY[m - 1] + 2), 0f);
            assertEquals(0f, gain(m, 2), 0f);
        }
    }

    @Test
    public void presetsAnimateBarsToTables() {
        // Expected progress per band for each preset, in the order of the buttons array: 10 bands
        // for mode 1 and 6 for mode 2.
        int[][][] tables = {{
                {1500, 1900, 2150, 1800, 1400, 1150, 1300, 1600, 1700, 1600},
                {1600, 2100, 1900, 1700, 1600, 1150, 1600, 1900, 1700, 2100},
                {1500, 2250, 2150, 1700, 2000, 1770, 1100, 1650, 1600, 1950},
                {1700, 2600, 2300, 2050, 1500, 1500, 1100, 1350, 1400, 1550}}, {
                {2600, 2850, 1600, 1500, 2000, 1750},
                {3000, 2750, 1800, 1000, 1800, 2000},
                {1300, 2750, 1900, 1700, 1800, 1650},
                {3000, 3000, 1900, 700, 1000, 1200}}};
        String[] buttons = {"preset_rock", "preset_government", "preset_reggae", "preset_sloftog"};
        for (int m = 1; m <= 2; m++) {
            start(m);
            for (int p = 0; p < 4; p++) {
                v("presetLabel" + m).performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(d.isShowing());
                d.findViewById(a.getResources().getIdentifier(buttons[p], "id", a.getPackageName())).performClick();
                assertFalse(d.isShowing());
                int[] t = tables[m - 1][p];
                // Stored progress is final as soon as a preset is chosen, before the bars finish
                // animating.
                for (int k = 0; k < t.length; k++) assertEquals(t[k], stored("eq_b_" + KEY[m - 1] + k));
                idle();
                for (int k = 0; k < t.length; k++) {
                    assertEquals(t[k], bar(m, k).getProgress());
                    float db = 18f / 3000 * (t[k] - 1500);
                    // Example: mode 2, first preset, band 0 at 2600 gives 6.6 dB, and 6.6 × 1.07 =
                    // 7.062.
                    assertEquals(k < 2 && m == 2 ? db * 1.07f : db, gain(m, k), 1e-3f);
                }
            }
        }
    }

    /**
     * Checks one balance state: the slider value, the two pool preferences holding the negated
     * channel gains, and the input gains of channels 0 and 1.
     */
    void balance(int m, String n, float value, float left, float right) {
        assertEquals(value, PrefsHelper.getFloat("balance_" + n + "_slider"), 1e-4f);
        assertEquals(-left, PrefsHelper.getFloat("positivePool-L" + n), 1e-4f);
        assertEquals(-right, PrefsHelper.getFloat("negativePool-R" + n), 1e-4f);
        assertEquals(left, dp(m).getChannelByChannelIndex(0).getInputGain(), 1e-4f);
        assertEquals(right, dp(m).getChannelByChannelIndex(1).getInputGain(), 1e-4f);
    }

    /** A user's drag on the slider, scrolled into view and sent through the window: down, move and up at a share of its width. */
    void drag(View s, float share) {
        // Scrolls the slider into view first, so the window coordinates below land on it.
        s.requestRectangleOnScreen(new Rect(0, 0, s.getWidth(), s.getHeight()), true);
        int[] at = new int[2];
        s.getLocationInWindow(at);
        float x = at[0] + share * s.getWidth(), y = at[1] + s.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Sent through the decor view, so the events take the normal dispatch path to the
            // slider instead of calling its handlers directly.
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    /** APC's forced density 4 does not survive Robolectric's setup, so the screen is given it here. */
    @Test
    @Config(qualifiers = "xxxhdpi")
    public void balancePanelsAndSliders() {
        for (int m = 1; m <= 2; m++) {
            start(m);
            // Mode 1 uses the panel and slider suffix 6, and mode 2 uses 5.
            String n = m == 1 ? "6" : "5";
            View button = v("expandButton" + m), arrow = v("expandArrow" + m), panel = v("balancePanel" + n);
            Slider s = v("balanceSlider" + n);
            // The first click opens the panel and the second closes it; the loop stops once the
            // closed state is checked.
            for (int open = 1; open >= 0; open--) {
                button.performClick();
                idle();
                // 280 px when open and 0 when closed, with the arrow at 270° and 90° respectively.
                assertEquals(open * 280, panel.getLayoutParams().height);
                assertEquals(open == 1 ? 270f : 90f, arrow.getRotation(), 0f);
                if (open == 0) break;
                drag(s, 0.85f);
                // A positive value cuts the left channel by that amount, so 3.5 gives left -3.5
                // and right 0; a negative value cuts the right channel.
                balance(m, n, 3.5f, -3.5f, 0f);
                drag(s, 0.3f);
                balance(m, n, -2f, 0f, -2f);
                // A release within 0.5 of the centre slides back to 0.
                drag(s, 0.53f);
                assertEquals(0f, s.getValue(), 1e-4f);
                balance(m, n, 0f, 0f, 0f);
            }
        }
    }
}
