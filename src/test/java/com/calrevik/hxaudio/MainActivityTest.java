/*
 * Drives MainActivity under Robolectric through its welcome dialog, overlay-permission flow, hold
 * service and bottom navigation. It also checks how stored preferences select and configure one of
 * the three audio modes. Preferences are written before the activity is built. start runs the full
 * lifecycle, while create stops after onCreate.
 */
package com.calrevik.hxaudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.audiofx.*;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import app.equalizer.*;
import com.calrevik.hx.BackgroundServiceHold;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppStaticsReset {
    /**
     * Effect type UUIDs looked up by on in the global effects map; HOLD is the class name the hold
     * service intents must target.
     */
    static final String BASS = "9d4921da-8225-4f29-aefa-39537a04bcaa", SURR = "3783c334-d3a0-4d13-874f-0032e5fb80e2",
            HOLD = BackgroundServiceHold.class.getName();


    static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    // Before the posted equalizer screen reapplies its bars.
    static void create() {
        // Only onCreate runs, so the container must still be empty when the engines are checked.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
    }

    static void eq(float e, float a) {
        // Gains are floats, so they are compared within 1e-4.
        assertEquals(e, a, 1e-4);
    }

    static void putB(String k, boolean v) {
        PrefsHelper.putBoolean(k, v);
    }

    static void putF(String k, float v) {
        PrefsHelper.putFloat(k, v);
    }

    static boolean on(String type) throws Exception {
        // Throws NullPointerException when no effect of that type was created.
        return effects().get(UUID.fromString(type)).getEnabled();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void welcomeDialogIsNotCancelableAndRevealsThenCloses() {
        MainActivity a = start().get();
        Dialog d = ShadowDialog.getLatestDialog();
        // Neither back nor a touch outside the window at -50, -50 may close the dialog.
        d.onBackPressed();
        d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        assertTrue(d.isShowing());
        TextView b = d.findViewById(R.id.card_show);
        // The first click reveals the details and relabels the button; only the second click
        // closes the dialog.
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getText(R.string.delay_thumbnail_caption), ((TextView) d.findViewById(R.id.card_paragraph)).getText());
        assertEquals(a.getText(R.string.intake_thumbnail_caption), ((TextView) d.findViewById(R.id.card_version)).getText());
        assertEquals(View.VISIBLE, d.findViewById(R.id.card_detail).getVisibility());
        assertEquals(a.getText(R.string.label_unit_space), b.getText());
        assertTrue(d.isShowing());
        b.performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void overlayPermissionRequestAndResults() {
        MainActivity a = start().get();
        // Without overlay permission, start shows a toast and asks for that permission with
        // request code 1001.
        assertEquals(a.getString(R.string.background_reason), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, r.intent.getAction());
        assertEquals(1001, r.requestCode);
        // The result code does not decide the outcome. With RESULT_OK but still no permission, the
        // overlay is marked disallowed, the denial toast shows and no service starts.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertFalse(PrefsHelper.overlayAllowed);
        assertEquals("隐式悬浮窗权限被拒绝，后台可能被系统杀死", ShadowToast.getTextOfLatestToast());
        assertNull(app().getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, even RESULT_CANCELED starts the hold service and stores
        // hold_back as true.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertEquals(HOLD, app().getNextStartedService().getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean("hold_back", false));
    }

    @Test
    public void storedHoldStartsServiceAndDestroyStopsIt() {
        putB("hold_back", true);
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> c = start();
        // A stored hold_back with permission skips the request and starts the service directly.
        assertNull(shadowOf(c.get()).getNextStartedActivityForResult());
        assertEquals(HOLD, app().getNextStartedService().getComponent().getClassName());
        assertNull(app().getNextStoppedService());
        c.destroy();
        assertEquals(HOLD, app().getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void modeOneByDefault() throws Exception {
        // Mode one is on by default. Its channel input gains are the pool values negated, so L6 =
        // 2 gives channel 0 a gain of -2 and R6 = -1 gives channel 1 a gain of 1.
        putB("virtual_bass", true);
        putF("positivePool-L6", 2f);
        putF("negativePool-R6", -1f);
        putF("eq_gain_1", 2f);
        putF("eq_gain_5", -3f);
        create();
        assertNull(MainActivity.modeTwoPlayer);
        assertNull(MainActivity.modeThreeEqualizer);
        DynamicsProcessing p = MainActivity.modeOnePlayer.processing;
        assertTrue(p.getEnabled());
        eq(-2f, p.getChannelByChannelIndex(0).getInputGain());
        eq(1f, p.getChannelByChannelIndex(1).getInputGain());
        // A band gain of 2 sets the pre-EQ band to 2 and its post-EQ band to 5.4, while -3 sets
        // pre-EQ to -3 and leaves post-EQ at 0.
        eq(2f, p.getPreEqBandByChannelIndex(1, 1).getGain());
        eq(5.4f, p.getPostEqBandByChannelIndex(1, 1).getGain());
        eq(-3f, p.getPreEqBandByChannelIndex(0, 5).getGain());
        eq(0f, p.getPostEqBandByChannelIndex(0, 5).getGain());
        assertTrue(on(BASS));
        assertFalse(on(SURR));
        // Nothing is logged until the looper advances 300 ms, and only then does the installed
        // message appear.
        assertTrue(ShadowLog.getLogsForTag("HxCore").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Audio Processing is INSTALLED", ShadowLog.getLogsForTag("HxCore").get(0).msg);
    }

    @Test
    public void modeTwoOnly() throws Exception {
        // With mode one off, mode two wins over mode three, which stays unbuilt even though its
        // flag is set.
        putB("mode1", false);
        putB("mode2", true);
        putB("mode3", true);
        putB("surround", true);
        putF("positivePool-L5", 3f);
        putF("negativePool-R5", 1f);
        putF("eq_gain_5_0_0", 5f);
        putF("eq_gain_5_0_3", 5f);
        create();
        assertNull(MainActivity.modeOnePlayer);
        assertNull(MainActivity.modeThreeEqualizer);
        DynamicsProcessing p = MainActivity.modeTwoPlayer.processing;
        assertTrue(p.getEnabled());
        // Pools L5 = 3 and R5 = 1 give input gains of -3 and -1.
        eq(-3f, p.getChannelByChannelIndex(0).getInputGain());
        eq(-1f, p.getChannelByChannelIndex(1).getInputGain());
        // A gain of 5 for band 0 sets post-EQ to 5.35 and the MBC post gain to 5. The same gain
        // for band 3 sets post-EQ to 5 and the MBC post gain to 0.
        eq(5.35f, p.getPostEqBandByChannelIndex(1, 0).getGain());
        eq(5f, p.getMbcBandByChannelIndex(1, 0).getPostGain());
        eq(5f, p.getPostEqBandByChannelIndex(0, 3).getGain());
        eq(0f, p.getMbcBandByChannelIndex(0, 3).getPostGain());
        assertFalse(on(BASS));
        assertTrue(on(SURR));
    }

    @Test
    public void modeThreeOnly() throws Exception {
        putB("mode1", false);
        putB("mode3", true);
        putB("virtual_bass", true);
        putB("surround", true);
        putF("eq_gain_2_2_0", 4.5f);
        putF("eq_gain_2_2_1", 12f);
        create();
        assertNull(MainActivity.modeOnePlayer);
        assertNull(MainActivity.modeTwoPlayer);
        // Mode three builds kind 1 around a plain Equalizer on audio session 0.
        assertEquals(1, MainActivity.modeThreeEqualizer.kind);
        Equalizer e = (Equalizer) MainActivity.modeThreeEqualizer.target;
        assertEquals(0, ((ShadowAudioEffect) Shadow.extract(e)).getAudioSession());
        assertTrue(e.getEnabled());
        // Stored gains of 4.5 and 12 become band levels of 750 and 1500.
        assertEquals(750, e.getBandLevel((short) 0));
        assertEquals(1500, e.getBandLevel((short) 1));
        // Bass and surround follow their own flags in any mode.
        assertTrue(on(BASS));
        assertTrue(on(SURR));
    }

    @SuppressWarnings("unchecked")
    static Fragment shown(MainActivity a) throws Exception {
        Field f = FragmentManager.class.getDeclaredField("shown");
        f.setAccessible(true);
        return ((SparseArray<Fragment>) f.get(a.mFragments.mHost.mFragmentManager)).get(R.id.fragment_container);
    }

    @Test
    public void bottomNavigationSwitchesScreens() throws Exception {
        MainActivity a = start().get();
        ViewGroup c = a.findViewById(R.id.fragment_container);
        int[] tabs = {R.id.nav_settings, R.id.nav_about, R.id.nav_equalizer};
        int[] marks = {R.id.hold_switch, R.id.about_info, R.id.modePanel1};
        Class<?>[] types = {SettingsFragment.class, AboutFragment.class, EqualizerFragment.class};
        for (int i = 0; i < 3; i++) {
            Fragment old = shown(a);
            // Each tab replaces the shown fragment once the looper runs. The replaced fragment has
            // mCalled set, and the container holds only the new screen, identified by one of its
            // views.
            a.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(old.mCalled);
            assertTrue(types[i].isInstance(shown(a)));
            assertEquals(1, c.getChildCount());
            assertNotNull(c.findViewById(marks[i]));
        }
    }
}
