/*
 * Drives an action mode against an ActionBarDelegate built from fresh Robolectric views and
 * records each callback in calls. start must run before every use. It rewires the delegate's
 * views, wraps cb so item clicks are recorded, and makes the new mode the delegate's current one.
 * Later finish and invalidate calls are checked against that current mode.
 */
package app.support;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.*;
import androidx.appcompat.widget.*;
import java.lang.reflect.Field;
import java.util.*;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import actionview.BaseActionMode;
import menu.MenuModel;
import wrappers.ActionModeCallback;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest extends AppStaticsReset {
	final Context ctx = RuntimeEnvironment.getApplication();
	final List<String> calls = new ArrayList<>();
	final ActionBarDelegate o = new ActionBarDelegate();
	/**
	 * Counts requestApplyInsets calls on the overlay layout.
	 */
	int insets;
	final ActionModeCallback cb = new ActionModeCallback() {
		public void onDestroyActionMode(BaseActionMode m) { calls.add("destroy"); }
		public boolean onPrepareActionMode(BaseActionMode m, MenuModel menu) {
			try {
				// Records whether menu-change dispatch was held back while prepare ran.
				Field f = MenuModel.class.getDeclaredField("preventDispatchingItemsChanged");
				f.setAccessible(true);
				return calls.add("prepare" + f.get(menu));
			} catch (ReflectiveOperationException e) { throw new AssertionError(e); }
		}
	};

	ActionModeImpl start() {
		o.context = ctx;
		o.contextView = new ActionBarContextView(ctx, null);
		o.containerView = new ActionBarContainer(ctx, null);
		o.overlayLayout = new ActionBarOverlayLayout(ctx, null) {
			public void requestApplyInsets() { insets++; }
		};
		cb.wrapped = new androidx.emoji2.text.r_2(null, null) {
			public boolean c(Object m, MenuItem i) { return calls.add("item" + i.getItemId()); }
		};
		return o.actionMode = new ActionModeImpl(o, ctx, cb);
	}

	@Test
	public void modeTextPrepareItemFinish() {
		ActionModeImpl mode = start();
		mode.setTitle(android.R.string.ok);
		mode.setSubtitle("sub");
		View custom = new View(ctx);
		mode.setCustomView(custom);
		assertEquals(ctx.getString(android.R.string.ok), mode.getTitle());
		assertEquals("sub", o.contextView.getSubtitle());
		assertSame(o.contextView, custom.getParent());
		mode.invalidate();
		// invalidate prepared the menu with dispatch held back, and the selected item reaches the
		// wrapped callback.
		assertTrue(mode.onMenuItemSelected(mode.getMenu(), new RoboMenuItem(7)));
		mode.finish();
		assertEquals(List.of("preparetrue", "item7", "destroy"), calls);
		assertNull(o.actionMode);
		assertEquals(View.GONE, o.contextView.getVisibility());
		// After finish, a second finish, invalidate and item selection have no effect, and the
		// selection reports false.
		mode.finish();
		mode.invalidate();
		assertFalse(mode.onMenuItemSelected(mode.getMenu(), new RoboMenuItem(7)));
		ActionModeImpl replaced = start();
		// A newer mode replaces replaced as the current one, so its finish and invalidate add no
		// callbacks and calls stays at 3.
		start();
		replaced.finish();
		replaced.invalidate();
		assertEquals(3, calls.size());
	}

	@Test
	public void hideEndRunsDeferredDestroyOnce() {
		ActionModeImpl mode = start();
		// With deferred destroy and content animations on, finish holds back onDestroyActionMode
		// until the hide animation ends.
		o.deferModeDestroy = o.contentAnimations = true;
		o.contentView = new View(ctx);
		o.contentView.setTranslationY(40);
		o.containerView.setTranslationY(40);
		mode.finish();
		assertTrue(calls.isEmpty());
		ActionBarHideTask hide = new ActionBarHideTask(o, 0);
		hide.onAnimationEnd(null);
		// The second end must not destroy again.
		hide.onAnimationEnd(null);
		assertEquals(List.of("destroy"), calls);
		assertEquals(0f, o.contentView.getTranslationY() + o.containerView.getTranslationY(), 0);
		assertEquals(View.GONE, o.containerView.getVisibility());
		assertEquals(2, insets);
		o.containerView.layout(0, 0, 10, 10);
		o.currentShowAnim = new android.animation.ValueAnimator();
		// Kind 1 only drops the running show animation and requests layout of the container; it
		// does not ask for insets again.
		new ActionBarHideTask(o, 1).onAnimationEnd(null);
		assertNull(o.currentShowAnim);
		assertTrue(o.containerView.isLayoutRequested());
		assertEquals(2, insets);
	}
}
