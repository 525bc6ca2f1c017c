/*
 * Robolectric tests of the settings and about screens. Each test opens MainActivity on a tab
 * through its navigation, acts on a switch, button or dialog, then checks preferences, started or
 * stopped services, effect states, toasts and started intents. The main looper is advanced by
 * exact milliseconds, so the app's delays are pinned to those values.
 */
package app.equalizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.calrevik.hx.BackgroundServiceHold;
import com.calrevik.hxaudio.MainActivity;
import com.calrevik.hxaudio.R;
import java.security.Permission;
import java.time.Duration;
import java.util.*;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest extends AppStaticsReset {
    /**
     * Effect type ids used to look up the bass and surround effects in effects().
     */
    static final UUID BASS = UUID.fromString("9d4921da-8225-4f29-aefa-39537a04bcaa");
    static final UUID SURR = UUID.fromString("3783c334-d3a0-4d13-874f-0032e5fb80e2");

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity open(MainActivity a, int tab) {
        // A null activity builds a new one; otherwise the given activity is reused and only the
        // tab is clicked again.
        if (a == null) a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(tab).performClick();
        // A zero-time idle runs what the click posted without advancing the clock.
        idle(0);
        return a;
    }

    static void hold(Intent i) {
        // Checks only the target class of a service intent.
        assertEquals(BackgroundServiceHold.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void holdSwitch() {
        PrefsHelper.putBoolean("hold_back", true);
        MainActivity a = open(null, R.id.nav_settings);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        CompoundButton s = a.findViewById(R.id.hold_switch);
        // Without isPro the switch is disabled at 0.6 alpha but still shows the stored true.
        assertFalse(s.isEnabled());
        assertEquals(0.6f, s.getAlpha(), 0);
        assertTrue(s.isChecked());
        hold(app.getNextStartedService());
        // Opening with hold_back set starts the service exactly once.
        assertNull(app.getNextStartedService());

        PrefsHelper.isPro = true;
        // The settings tab is opened again so the switch reads the new isPro value.
        s = open(a, R.id.nav_settings).findViewById(R.id.hold_switch);
        assertTrue(s.isEnabled());
        s.setChecked(false);
        assertFalse(PrefsHelper.getBoolean("hold_back", true));
        hold(app.getNextStoppedService());
        assertEquals(a.getString(R.string.hold_off_toast), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        s.setChecked(true);
        assertTrue(PrefsHelper.getBoolean("hold_back", false));
        hold(app.getNextStartedService());
        // Turning the switch on shows no toast, unlike turning it off.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void bassAndSurround() throws Exception {
        PrefsHelper.putBoolean("virtual_bass", true);
        MainActivity a = open(null, R.id.nav_settings);
        CompoundButton bass = a.findViewById(R.id.bass_switch), sur = a.findViewById(R.id.surround_switch);
        assertTrue(bass.isChecked() && bass.isEnabled());
        assertFalse(sur.isChecked());

        sur.setChecked(true);
        assertTrue(PrefsHelper.getBoolean("surround", false));
        assertTrue(effects().get(SURR).getEnabled());
        // Each toggle locks its switch for 1000 ms: it is still disabled at 999 and enabled at
        // 1000.
        assertFalse(sur.isEnabled());
        idle(999);
        assertFalse(sur.isEnabled());
        idle(1);
        assertTrue(sur.isEnabled());
        sur.setChecked(false);
        assertFalse(PrefsHelper.getBoolean("surround", true));
        assertFalse(effects().get(SURR).getEnabled());

        bass.setChecked(false);
        assertFalse(PrefsHelper.getBoolean("virtual_bass", true));
        assertFalse(effects().get(BASS).getEnabled());
        assertFalse(bass.isEnabled());
        idle(1000);
        assertTrue(bass.isEnabled());
    }

    @Test
    public void modeChoiceRestartsIntoChosenMode() {
        MainActivity a = open(null, R.id.nav_settings);
        int[] buttons = {R.id.mode1_button, R.id.mode2_button, R.id.mode3_button};
        int[] icons = {R.id.mode1_icon, R.id.mode2_icon, R.id.mode3_icon};
        AlertDialog d = null;
        for (int m = 0; m < 3; m++) {
            // Each choice writes exactly one mode flag and, after 300 ms, has spun the chosen icon
            // to 360° while the others rest at 0°.
            a.findViewById(buttons[m]).performClick();
            idle(300);
            for (int k = 0; k < 3; k++) {
                assertEquals(k == m, PrefsHelper.getBoolean("mode" + (k + 1), false));
                ImageView icon = a.findViewById(icons[k]);
                assertEquals(k == m ? R.drawable.ic_mode_selected : R.drawable.ic_mode_unselected,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(k == m ? 360f : 0f, icon.getRotation(), 0.01);
            }
            d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(a.getString(R.string.mode_dialog_title), shadowOf(d).getTitle().toString());
            assertEquals(a.getString(R.string.mode_dialog_message), shadowOf(d).getMessage().toString());
            assertEquals(a.getString(R.string.mode_dialog_restart),
                    d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // The dialog cannot be cancelled, so it stays until a button is pressed.
            assertFalse(shadowOf(d).isCancelable());
        }

        // The restart calls System.exit, and this manager turns the exit into a SecurityException
        // so the test survives and can read the status. checkPermission is overridden to allow
        // everything else, including installing the manager.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally, so the manager does not outlive this test.
            System.setSecurityManager(null);
        }
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Only these two flags are checked, and others may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                start.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(a.isFinishing());

        // Nulled first so the assertion below proves the new activity did not create a mode 1
        // player, since the last choice was mode 3.
        MainActivity.modeOnePlayer = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(MainActivity.modeThreeEqualizer);
        assertNull(MainActivity.modeOnePlayer);
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void expandCard() {
        MainActivity a = open(null, R.id.nav_settings);
        View b = a.findViewById(R.id.mode_expand_button), card = a.findViewById(R.id.mode_expand_card),
                content = a.findViewById(R.id.mode_expand_content), arrow = a.findViewById(R.id.mode_expand_arrow);
        b.performClick();
        idle(500);
        // At xxxhdpi the open card is 720 px and its content 1000 px, and the arrow turns from
        // -90° to -270°.
        assertEquals(720, card.getLayoutParams().height);
        assertEquals(1000, content.getLayoutParams().height);
        assertEquals(-270f, arrow.getRotation(), 0.01);
        b.performClick();
        idle(500);
        assertEquals(0, card.getLayoutParams().height);
        assertEquals(0, content.getLayoutParams().height);
        assertEquals(-90f, arrow.getRotation(), 0.01);
    }

    @Test
    public void aboutLinks() {
        MainActivity a = open(null, R.id.nav_about);
        a.findViewById(R.id.about_info).performClick();
        TextView v = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(a.getString(R.string.about_text), v.getText().toString());

        String[] urls = {"https://social.example/sample_dev", "https://code.example/sampledev",
                "https://video.example/space/100000000", "https://donate.example/a/sampledev/plan"};
        int[] ids = {R.id.about_link1, R.id.about_link2, R.id.about_link3, R.id.about_donate};
        for (int i = 0; i < 4; i++) {
            a.findViewById(ids[i]).performClick();
            Intent c = shadowOf(a).getNextStartedActivity();
            // Each link starts a chooser that wraps a VIEW intent for its address.
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            Intent view = c.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }

        // From here on, starting an activity fails when nothing resolves the intent, so the app
        // shows its error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.about_donate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Open Error: "));
    }
}
