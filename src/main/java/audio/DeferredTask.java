/*
 * Runs one of several small deferred actions, chosen by kind and applied to target, so that one
 * Runnable type can be posted to handlers and executors for all of them. The constructor fixes
 * both fields, and run() casts target to the type its kind expects and then returns after that
 * single action. Kind 0 checks a DynamicsEqualizer's effect, 4 loads emoji font metadata and
 * reports it to a callback, 5 dispatches process pause and stop events, and 8 continues a side
 * sheet settle. Any other kind forwards a WorkTracker to its executor. A target of the wrong type
 * for its kind fails with ClassCastException.
 */
package audio;

import android.content.Context;
import android.graphics.Typeface;
import android.media.audiofx.AudioEffect;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.j_2;
import androidx.activity.ComponentActivity;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.r_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.e;

import app.support.DialogHelper;

import app.compat.ContextServices;

import config.FontLoader;

import drag.DragHelper;

import fonts.FontResult;

import graphics.TypefaceFactory;

import oscompat.Tracing;

import sheets.StateSettler;

import util.ParcelWriter;

import nav.NavItemSelectListener;

import java.nio.MappedByteBuffer;

import ui.DropdownDelegate;
import ui.IconDelegate;

import work.WorkTracker;

import app.support.SerialExecutor;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 10 have their own case, and any other value,
     * negative ones included, uses the WorkTracker branch.
     */
    public final int kind;
    /**
     * Object the action works on. Its required type depends on kind, and it cannot be replaced
     * after construction.
     */
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DynamicsEqualizer dynamicsEqualizer = (DynamicsEqualizer) this.target;
                AudioEffect audioEffect = dynamicsEqualizer.processing;
                // Logs only when the effect exists, its config builder is set and the effect
                // reports itself enabled; in every other case nothing is logged.
                if (audioEffect != null && dynamicsEqualizer.config != null) {
                    if (audioEffect.getEnabled()) {
                        Log.i("HxCore", "Audio Processing is INSTALLED");
                        return;
                    }
                }
                return;
            case 1:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 2:
                // Runs the stored Runnable at most once. It is cleared right after it runs, so a
                // later run of this task finds null and does nothing.
                j_2 pending = (j_2) this.target;
                Runnable runnable = pending.b;
                if (runnable != null) {
                    runnable.run();
                    pending.b = null;
                    return;
                }
                return;
            case 3:
                DialogHelper.runPending((DialogHelper) this.target);
                return;
            // Returns early when no callback is registered. Every callback is read under the lock
            // because cleanUp() can clear it while fonts load.
            case 4:
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                synchronized (loader.mLock) {
                    if (loader.mCallback == null) {
                        return;
                    }
                }
                try {
                    // The lock is released before the font is fetched, so the fetch runs without
                    // holding mLock.
                    FontResult font = loader.retrieveFontInfo();
                    int status = font.resultCode;
                    // Any non-zero status, like a missing file below, ends in the catch, which
                    // reports through H before cleanUp() runs.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    r_2 metadata;
                    try {
                        // The tracing sections are nested and each end() sits in a finally, so a
                        // throw inside still closes its section before the catch below reports it.
                        Tracing.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontLoader fontLoader = loader.mFontProviderHelper;
                        Context context = loader.mContext;
                        fontLoader.getClass();
                        // Builds the typeface from the one fetched font result;
                        // fontLoader.getClass() above only forces a NullPointerException if the
                        // helper is null.
                        Typeface typeface = TypefaceFactory.create(context, new FontResult[]{font}, 0);
                        // The same font file is also memory-mapped, and a null buffer or typeface
                        // aborts the load.
                        MappedByteBuffer buffer = ParcelWriter.mapFile(loader.mContext, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new r_2(typeface, androidx.emoji2.text.c_2.P(buffer));
                        } finally {
                            Tracing.end();
                        }
                    } finally {
                        Tracing.end();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during loading, and M is called only if it is still set.
                    synchronized (loader.mLock) {
                        androidx.emoji2.text.c_2 callback = loader.mCallback;
                        if (callback != null) {
                            callback.M(metadata);
                        }
                    }
                    // cleanUp() runs on both the success path and the failure path.
                    loader.cleanUp();
                } catch (Throwable th) {
                    // Catches every Throwable, including the status and file errors thrown above,
                    // and passes it to H only while a callback is still registered.
                    synchronized (loader.mLock) {
                        androidx.emoji2.text.c_2 callback = loader.mCallback;
                        if (callback != null) {
                            callback.H(th);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 5:
                // ON_PAUSE is dispatched when no activity is resumed. ON_STOP follows only when
                // none is started either and that pause was sent.
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                if (processOwner.mResumedCounter == 0) {
                    // mPauseSent is set before dispatch so that the stop check below sees it in
                    // this same run.
                    processOwner.mPauseSent = true;
                    processOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.mStartedCounter == 0 && processOwner.mPauseSent) {
                    processOwner.mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.mStopSent = true;
                    return;
                }
                return;
            case 6:
                View view = (View) this.target;
                // Looks up the InputMethodManager through the view's own context and requests the
                // soft keyboard for that view with SHOW_IMPLICIT.
                ContextServices.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 7:
                ((e) this.target).m();
                return;
            case 8:
                StateSettler settler = (StateSettler) this.target;
                // posted is cleared first, marking that this settle run is no longer pending
                // before settle() may be called again below.
                settler.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settler.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper is still moving, settling continues toward the same state.
                // Otherwise the target state is applied when the state is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settle(settler.targetState);
                    return;
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(settler.targetState);
                    return;
                } else {
                    return;
                }
            case 9:
                ((IconDelegate) this.target).animateIcon(true);
                return;
            case 10:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                // Reads the popup state once and uses it for both the icon and the cached
                // popupShowing flag, which keeps the two in step.
                boolean isPopupShowing = dropdownDelegate.autoComplete.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            default:
                // Any kind above 10 lands here.
                WorkTracker tracker = (WorkTracker) this.target;
                // Wraps the tracker in a kind 6 NavItemSelectListener and hands it to the
                // tracker's executor, which must be a SerialExecutor.
                NavItemSelectListener listener = new NavItemSelectListener(6, tracker);
                ((SerialExecutor) tracker.executor).execute(listener);
                return;
        }
    }
}
