/*
 * Robolectric tests that build a CompatWrapper around one target, either a clip with its source or
 * an int code with some object, call one of its callbacks and check the effect on that target or
 * on the recorded calls. Every test gets a fresh, fully set-up activity for its views. Anonymous
 * callbacks append to a shared calls list, so several checks compare that list to an exact order.
 * Where the wrapper posts delayed work, the test advances the main looper by hand with idleFor.
 */
package compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import menu.*;
import viewcompat.ContentPayload;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class CompatWrapperTest extends AppStaticsReset {
	/**
	 * setup() takes it through its start-up lifecycle, and JUnit makes a new test instance, and so
	 * a new activity, for every test.
	 */
	final Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Callbacks append here in call order; the menu and fragment tests compare it to an exact
	 * sequence.
	 */
	final List<Object> calls = new ArrayList<>();

	@Test
	public void contentInfoAndCollectionItem() throws Exception {
		ClipData clip = ClipData.newPlainText("l", "t");
		CompatWrapper builder = new CompatWrapper(clip, ContentInfo.SOURCE_INPUT_METHOD);
		builder.setLinkUri(Uri.EMPTY);
		builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
		// The built ContentPayload keeps its CompatWrapper in a private field named compat, which
		// reflection reads to check what the builder set.
		Field f = ContentPayload.class.getDeclaredField("compat");
		f.setAccessible(true);
		CompatWrapper info = (CompatWrapper) f.get(builder.build());
		assertSame(clip, info.getClip());
		assertEquals(ContentInfo.SOURCE_INPUT_METHOD, info.getSource());
		assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
		assertSame(Uri.EMPTY, info.getContentInfo().getLinkUri());
		// toString wraps the framework ContentInfo's own string in ContentInfoCompat{...}.
		assertEquals("ContentInfoCompat{" + info.getContentInfo() + "}", info.toString());
		// Arguments run selected, row index, row span, column index, column span: true,1,2,3,4
		// gives row 1 spanning 2, column 3 spanning 4, selected and not a heading.
		CollectionItemInfo c = (CollectionItemInfo) CompatWrapper.obtainCollectionItem(true, 1, 2, 3, 4).target;
		assertEquals(List.of(1, 2, 3, 4, true, false), List.of(c.getRowIndex(), c.getRowSpan(),
				c.getColumnIndex(), c.getColumnSpan(), c.isSelected(), c.isHeading()));
	}

	@Test
	public void swipeDismissSlidesOutByWidth() {
		SwipeDismissBehavior behavior = new SwipeDismissBehavior();
		CompatWrapper w = new CompatWrapper(0, behavior);
		// Each row is swipe direction, layout direction (0 left-to-right, 1 right-to-left) and
		// expected left edge: direction 1 in left-to-right or 0 in right-to-left slides the
		// 100-wide view to -100, the other two pairings to +100.
		for (int[] c : new int[][] {{1, 0, -100}, {0, 1, -100}, {1, 1, 100}, {0, 0, 100}}) {
			behavior.swipeDirection = c[0];
			View v = new View(ac) {
				public int getLayoutDirection() { return c[1]; }
			};
			// Each new view replaces the last as content and is laid out 100 wide, so the slide
			// distance equals the width.
			ac.setContentView(v);
			v.layout(0, 0, 100, 10);
			assertTrue(w.perform(v));
			assertEquals(c[2], v.getLeft());
			// Dismissal also fades the view fully out.
			assertEquals(0f, v.getAlpha(), 0);
		}
		// A view that was never laid out or attached is not dismissed.
		assertFalse(w.perform(new View(ac)));
	}

	@Test
	public void menuHoverCloseSubmenuMode() {
		CascadingPopup popup = new CascadingPopup();
		MenuModel m1 = new MenuModel(ac);
		for (int k = 0; k < 2; k++) {
			// Both shown entries hold m1, so a hover on m1 matches a shown menu, and a close can
			// bring the list down to one.
			popup.shownMenus.add(new PopupInfo());
			popup.shownMenus.get(k).menu = m1;
		}
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		CompatWrapper h = new CompatWrapper(0, popup);
		MenuItemModel it = new MenuItemModel();
		// Enter, exit and enter again on m1, then an enter on a menu that is not shown: the list
		// is still 2 after the full second, so none of these leaves a close pending.
		h.onItemHoverEnter(m1, it);
		h.onItemHoverExit(m1, it);
		h.onItemHoverEnter(m1, it);
		h.onItemHoverEnter(new MenuModel(ac), it);
		looper.idleFor(Duration.ofSeconds(1));
		// A fresh enter on m1 closes exactly 200 ms later: 2 menus at 199 ms, 1 after the next
		// millisecond.
		h.onItemHoverEnter(m1, it);
		looper.idleFor(Duration.ofMillis(199));
		assertEquals(2, popup.shownMenus.size());
		looper.idleFor(Duration.ofMillis(1));
		assertEquals(1, popup.shownMenus.size());

		MenuPresenter pr = new MenuPresenter();
		pr.menu = new MenuModel(ac) {
			public void close(boolean all) { calls.add("rootClosed"); }
		};
		pr.callback = new PresenterCallback() {
			public void onCloseMenu(MenuModel m, boolean all) { calls.add(all); }
			// Records openSubMenuId at call time, which the final list shows as 42, the id of the
			// submenu's item.
			public boolean onOpenSubMenu(MenuModel m) { return calls.add(pr.openSubMenuId); }
		};
		it.id = 42;
		SubMenuModel sub = new SubMenuModel(ac, pr.menu, it);
		CompatWrapper w = new CompatWrapper(0, pr);
		// The root menu is not a submenu, so it is not opened and nothing is recorded.
		assertFalse(w.onOpenSubMenu(pr.menu));
		assertTrue(w.onOpenSubMenu(sub));
		// Closing a submenu with all true first closes the root menu (rootClosed) and then passes
		// true to the callback.
		w.onCloseMenu(sub, true);

		// Code 23 with a target that is no menu view records nothing; so does the menu view below
		// until it has a callback.
		new CompatWrapper(23, "not a menu view").onMenuModeChange(sub);
		ActionMenuView menuView = new ActionMenuView(ac, null);
		CompatWrapper mode = new CompatWrapper(0, menuView);
		mode.onMenuModeChange(sub);
		// The mode change reaches a provider only once the view's callback leads through a toolbar
		// to a menu host that has one.
		menuView.mMenuBuilderCallback = new ToolbarMenuListener();
		menuView.mMenuBuilderCallback.toolbar = new Toolbar(ac, null);
		menuView.mMenuBuilderCallback.toolbar.menuHost.providers.add(new MenuCallback() {
			public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return false; }
			public void onMenuModeChange(MenuModel m) { calls.add(m); }
		});
		mode.onMenuModeChange(sub);
		// 42 comes from opening the submenu, rootClosed and true from closing it, and sub from the
		// mode change.
		assertEquals(List.of(42, "rootClosed", true, sub), calls);
	}

	@Test
	public void cancelAndCommitFragments() {
		ValueAnimator anim = ValueAnimator.ofInt(0, 5);
		anim.start();
		// Code 15 cancels by ending the animator, so its value jumps to the end value, 5.
		new CompatWrapper(15, anim).onCancel();
		assertEquals(5, anim.getAnimatedValue());
		// Code 16 with an O_2 target calls its a().
		new CompatWrapper(16, (O_2) () -> calls.add("a")).onCancel();
		assertEquals(List.of("a"), calls);
		FragmentHostCallback host = new FragmentHostCallback(ac);
		View shown = new View(ac);
		BackStackRecord tx = new BackStackRecord(host.mFragmentManager);
		// Op 2 into the activity's content view, with a fragment whose onCreateView returns shown.
		tx.doAddOp(android.R.id.content, new Fragment() {
			public View onCreateView(LayoutInflater i, ViewGroup c) { return shown; }
		}, null, 2);
		tx.commitInternal(false);
		// commitFragments runs the committed transaction, which puts shown into the content view.
		new CompatWrapper(0, host).commitFragments();
		assertNotNull(shown.getParent());
	}
}
