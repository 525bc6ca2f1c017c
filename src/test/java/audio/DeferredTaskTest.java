/*
 * Checks each kind handled by DeferredTask.run, which takes a kind number and a target object and
 * performs that kind's action on the target. Targets are stubs or real objects whose state is
 * inspected afterwards, and calls collects what each stub reports, in order.
 */
package audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.FontRequest;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import androidx.activity.j_2;
import androidx.activity.ComponentActivity;
import androidx.emoji2.text.*;
import androidx.lifecycle.*;
import com.google.android.material.chip.Chip;
import com.google.android.material.sidesheet.SideSheetBehavior;
import config.FontLoader;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import com.calrevik.hxaudio.AppStaticsReset;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import app.equalizer.*;
import app.support.*;
import drag.DragHelper;
import fonts.FontResult;
import n1.TapTracker;
import sheets.StateSettler;
import ui.*;
import work.WorkTracker;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest extends AppStaticsReset {
	final Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
	final List<Object> calls = new ArrayList<>();

	void run(int kind, Object target) {
		new DeferredTask(kind, target).run();
	}

	@Test
	public void plainKinds() {
		run(1, new ComponentActivity() {
			public void invalidateOptionsMenu() { calls.add(1); }
		});
		j_2 pending = new j_2();
		pending.b = () -> calls.add(2);
		DialogHelper helper = new DialogHelper(() -> calls.add(3));
		// Kinds 2 and 3 run twice, yet each is expected once in calls, so a second run must not
		// repeat the action.
		for (int i = 0; i < 2; i++) {
			run(2, pending);
			run(3, helper);
		}
		run(7, new com.google.android.material.timepicker.e() {
			public void m() { calls.add(7); }
		});
		// The executor runs tasks inline, so the work finishes during run.
		run(11, new WorkTracker(new SerialExecutor(Runnable::run), () -> calls.add(11)));
		assertEquals(List.of(1, 2, 3, 7, 11), calls);

		ProcessLifecycleOwner po = new ProcessLifecycleOwner();
		// Kind 5 dispatches nothing while the resumed count is 1. It dispatches ON_PAUSE once that
		// count is 0. It dispatches ON_STOP once the started count is also 0 and no stop was sent,
		// then marks the stop as sent.
		po.mStartedCounter = po.mResumedCounter = 1;
		run(5, po);
		assertNull(po.mRegistry.event);
		po.mResumedCounter = 0;
		run(5, po);
		assertEquals(Lifecycle.Event.ON_PAUSE, po.mRegistry.event);
		po.mStartedCounter = 0;
		po.mStopSent = false;
		run(5, po);
		assertEquals(Lifecycle.Event.ON_STOP, po.mRegistry.event);
		assertTrue(po.mStopSent);
	}

	@Test
	public void viewKinds() {
		View field = new View(ac);
		ac.setContentView(field);
		// Kind 6 shows the soft keyboard for the view.
		run(6, field);
		assertTrue(shadowOf(ac.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		SideSheetBehavior sheet = new SideSheetBehavior();
		StateSettler st = new StateSettler(sheet, field);
		st.targetState = 3;
		// Kind 8 leaves a sheet alone unless its state is 2; from 2 it settles to targetState.
		run(8, st);
		assertEquals(0, sheet.state);
		sheet.state = 2;
		run(8, st);
		assertEquals(3, sheet.state);
		sheet.viewDragHelper = new DragHelper(ac);
		sheet.viewDragHelper.capturedView = field;
		// While the drag helper's scroller still runs, kind 8 posts itself again and leaves the
		// state at 2.
		sheet.viewDragHelper.scroller.startScroll(0, 0, 100, 0, 1000);
		sheet.state = 2;
		run(8, st);
		assertTrue(st.posted);
		assertEquals(2, sheet.state);
		field.setVisibility(View.GONE);
		// Kind 9 makes the view visible again.
		run(9, new IconDelegate(field));
		assertEquals(View.VISIBLE, field.getVisibility());
		DropdownDelegate dd = new DropdownDelegate(new AutoCompleteTextView(ac), field);
		dd.iconChecked = dd.popupShowing = true;
		// Kind 10 clears both popupShowing and iconChecked.
		run(10, dd);
		assertFalse(dd.popupShowing || dd.iconChecked);
	}

	@Test
	public void emojiFontLoadReportsToCallback() throws IOException {
		c_2 callback = new c_2() {
			public void M(r_2 repo) { calls.add(repo); }
			public void H(Throwable t) { calls.add(t.getMessage()); }
		};
		FontRequestMetadataLoader failing = new FontRequestMetadataLoader(ac, new FontRequest("no.such", "no.such", "q"), null);
		// With no callback the failure goes unreported and run returns normally.
		run(4, failing);
		failing.mCallback = callback;
		run(4, failing);
		FontRequestMetadataLoader notOk = new FontRequestMetadataLoader(ac, null, null) {
			public FontResult retrieveFontInfo() { return new FontResult(2, null); }
		};
		notOk.mCallback = callback;
		run(4, notOk);
		// Each failure reaches H with its message, and the callback is cleared after reporting.
		assertEquals(List.of("provider not found", "fetchFonts result is not OK. (2)"), calls);
		assertNull(failing.mCallback);
		assertNull(notOk.mCallback);

		// A font file holding only a "meta" table whose "Emji" map is 4 bytes of metadata.
		ByteBuffer font = ByteBuffer.allocate(60).putInt(0x00010000).putShort((short) 1).putShort((short) 16)
				.putInt(0).putInt(0x6D657461).putInt(0).putInt(28).putInt(32)
				.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456D6A69).putInt(28).putInt(4).putInt(0xCAFEBABE);
		// Written to a real file so the loader reads it through a file Uri.
		File file = File.createTempFile("emoji", ".ttf");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(font.array());
		}
		FontRequestMetadataLoader loaded = new FontRequestMetadataLoader(ac, null, new FontLoader()) {
			public FontResult retrieveFontInfo() { return new FontResult(0, Uri.fromFile(file)); }
		};
		loaded.mCallback = new c_2() {
			public void M(r_2 repo) { calls.add(repo.metadata.getInt(0)); }
			public void H(Throwable t) { calls.add(t); }
		};
		run(4, loaded);
		// The third entry is the first int of the loaded metadata, which matches the buffer's last
		// int.
		assertEquals(0xCAFEBABE, calls.get(2));
		assertNull(loaded.mCallback);
	}

	@Test
	public void chipForwardsAndTapStreak() {
		Chip chip = new Chip(ac, null);
		chip.setOnCheckedChangeListener(new ToggleSwitchListener(2, chip));
		// Checking before the internal listener is set records nothing; afterwards
		// ToggleSwitchListener forwards the new state to it.
		chip.setChecked(true);
		chip.onCheckedChangeListenerInternal = (b, checked) -> calls.add(checked);
		chip.setChecked(false);
		assertEquals(List.of(false), calls);
		TapTracker taps = new TapTracker();
		View view = new View(ac);
		view.setOnTouchListener(new SliderTouchListener(2, taps));
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
		// A tap 301 ms after the last restarts the streak at 1. An immediate tap extends it to 2.
		// A last tap 1000 ms in the future also restarts it at 1.
		long[] gaps = {301, 0, -1000};
		int[] streaks = {1, 2, 1};
		for (int k = 0; k < 3; k++) {
			taps.lastTapTime = System.currentTimeMillis() - gaps[k];
			// The listener does not consume the up event, so dispatch returns false.
			assertFalse(view.dispatchTouchEvent(up));
			assertEquals(streaks[k], taps.streak);
		}
	}
}
