/*
 * Tests the hold service's overlay window and the quick settings tile under Robolectric. views
 * reads the windows the service added through its window manager. tile creates a listening Tiles
 * service with its tile forced inactive, so each onClick toggles the effect chosen in preferences.
 */
package com.calrevik.hxcore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.service.quicksettings.Tile;
import android.view.IWindowSession;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.calrevik.hx.BackgroundServiceHold;
import com.calrevik.hxaudio.MainActivity;

import java.lang.reflect.Proxy;
import java.util.List;

import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import audio.DynamicsEqualizer;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class TileServiceTest extends AppStaticsReset {

    private static List<View> views(BackgroundServiceHold s) {
        return ((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Tiles tile() {
        Tiles t = Robolectric.buildService(Tiles.class).create().get();
        t.onStartListening();
        t.getQsTile().setState(Tile.STATE_INACTIVE);
        return t;
    }

    @Test
    public void holdServiceKeepsOneOverlayUntilDestroyed() {
        ServiceController<BackgroundServiceHold> c =
                Robolectric.buildService(BackgroundServiceHold.class).create().startCommand(0, 1);
        BackgroundServiceHold s = c.get();
        assertEquals(1, views(s).size());
        // The overlay is a 1 by 1 window of the application-overlay type.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) views(s).get(0).getLayoutParams();
        assertEquals(1, p.width);
        assertEquals(1, p.height);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, p.type);
        // A second start command must not add another window, and destroy removes it.
        c.startCommand(0, 2);
        assertEquals(1, views(s).size());
        c.destroy();
        assertTrue(views(s).isEmpty());
    }

    @Test
    public void holdServiceStopsItselfWhenOverlayIsRefused() {
        IWindowSession real = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getWindowSession");
        // The proxy fails every addToDisplay call with ADD_PERMISSION_DENIED and passes other
        // calls to the real session, so the service cannot add its overlay.
        Object denied = Proxy.newProxyInstance(IWindowSession.class.getClassLoader(),
                new Class<?>[] {IWindowSession.class},
                (o, m, a) -> m.getName().startsWith("addToDisplay")
                        ? WindowManagerGlobal.ADD_PERMISSION_DENIED : m.invoke(real, a));
        ReflectionHelpers.setStaticField(ShadowWindowManagerGlobal.class, "windowSession", denied);
        BackgroundServiceHold s =
                Robolectric.buildService(BackgroundServiceHold.class).create().startCommand(0, 1).get();
        // A refused overlay makes the service stop itself.
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void clickSwitchesSelectedEffectAndHoldService() {
        // With mode three selected and hold_back set, the tile builds the equalizer and drives the
        // hold service.
        PrefsHelper.putBoolean("mode1", false);
        PrefsHelper.putBoolean("mode3", true);
        PrefsHelper.putBoolean("hold_back", true);
        Tiles t = tile();
        Tile tile = t.getQsTile();
        assertEquals("Hx AudioCore", tile.getLabel().toString());
        t.onClick();
        // The first click activates the tile, enables the equalizer and starts the hold service,
        // and mode one is never built.
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertNull(MainActivity.modeOnePlayer);
        Equalizer eq = (Equalizer) MainActivity.modeThreeEqualizer.target;
        assertTrue(eq.getEnabled());
        assertEquals(BackgroundServiceHold.class.getName(),
                app().getNextStartedService().getComponent().getClassName());
        // The second click reverses each of those steps.
        t.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertFalse(eq.getEnabled());
        assertEquals(BackgroundServiceHold.class.getName(),
                app().getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void tileSwitchesTheEngineTheAppStarted() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The tile must reuse the engine the activity built rather than build a new one.
        DynamicsEqualizer engine = MainActivity.modeOnePlayer;
        Tiles t = tile();
        t.onClick();
        assertSame(engine, MainActivity.modeOnePlayer);
        assertTrue(engine.processing.getEnabled());
        // No service is started when the tile turns the engine on.
        assertNull(app().getNextStartedService());
        t.onClick();
        assertSame(engine, MainActivity.modeOnePlayer);
        assertFalse(engine.processing.getEnabled());
        assertNull(MainActivity.modeTwoPlayer);
        // Turning the engine off leaves the other modes unbuilt.
        assertNull(MainActivity.modeThreeEqualizer);
    }
}
