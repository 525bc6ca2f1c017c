/*
 * Adapts one object to many framework callbacks. target holds whatever the chosen role needs, and
 * each interface method casts it to its own type, so a wrapper must only be used through the
 * methods that match what it was built with. The constructors set kind and target for content info
 * (4), content info builders (3), accessibility collection items (5), text and edit helpers, view
 * overlays, and an Equalizer built from preferences. kind switches behaviour only in the int
 * constructor, onMenuModeChange, onCancel, toString and onMenuItemSelected; everywhere else the
 * target type decides. A mismatched target fails with ClassCastException.
 */
package compat;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoBuilders;
import viewcompat.ContentInfoSource;
import viewcompat.ContentPayload;
import viewcompat.ViewLayout;

import accessibility.NodeInfo;
import accessibility.NodeProviderWrapper;
import accessibility.ViewCommand;

import app.parcel.Iterators;
import app.profile.InstallResultListener;

import app.equalizer.AboutFragment;
import app.equalizer.EqualizerFragment;
import app.equalizer.SettingsFragment;

import behavior.DismissCallback;

import util.ParcelWriter;

import prefs.PrefsHelper;

import nav.NavItemSelectListener;

import editing.ActionModeCallback;

import oscompat.CancelListener;

import text.TextViewHelper;

import navigation.ItemSelectedListener;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PopupInfo;
import menu.PresenterCallback;
import menu.SubMenuModel;

import widget.MenuHoverListener;
import widget.MenuItemClickListener;
import widget.MenuPresenter;
import widget.ToolbarMenuListener;

import android.animation.Animator;
import android.content.ClipData;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.O_2;
import androidx.fragment.app.FragmentHostCallback;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrevik.hxaudio.MainActivity;
import com.calrevik.hxaudio.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompatWrapper implements ContentInfoSource, ContentInfoBuilder, ViewCommand, DismissCallback, InstallResultListener, CancelListener, MenuCallback, MenuHoverListener, PresenterCallback {
    /**
     * Role code set by the constructor. Several constructors that take a specific argument fix it
     * to a set value.
     */
    public final int kind;
    /**
     * Not final, because the int constructor fills it in after kind is set. Its runtime type must
     * match the methods called on this wrapper.
     */
    public Object target;

    public CompatWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Kind 2 leaves target null and kind 6 wraps this object in a NodeProviderWrapper. Every other
     * kind builds and configures an Equalizer.
     */
    public CompatWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                UUID uuid = UUID.fromString("9d4921da-8225-4f29-aefa-39537a04bcaa");
                boolean virtualBass = PrefsHelper.getBoolean("virtual_bass", false);
                ParcelWriter.setEffectEnabled(uuid, virtualBass);
                ParcelWriter.setEffectEnabled(UUID.fromString("3783c334-d3a0-4d13-874f-0032e5fb80e2"), PrefsHelper.getBoolean("surround", false));
                // Equalizer with priority 0 on audio session 0. The loop below assumes it exposes
                // at least five bands.
                AudioEffect equalizer = new Equalizer(0, 0);
                this.target = equalizer;
                equalizer.setEnabled(true);
                for (int band = 0; band < 5; band++) {
                    // The stored gain is clamped to +/-9 and scaled to a band level of +/-1500.
                    float clamped = Math.min(9.0f, Math.max(-9.0f, PrefsHelper.getFloat("eq_gain_2_2_" + band)));
                    // Levels are in millibels. A stored 4.5 gives 750, a stored 12 clamps to 9 and
                    // gives 1500, and a stored 1 gives 166.67, which is truncated to 166.
                    short level = (short) ((clamped / 9.0f) * 1500.0f);
                    ((Equalizer) this.target).setBandLevel((short) band, level);
                }
                return;
            case 2:
                return;
            case 6:
                this.target = new NodeProviderWrapper(this);
                return;
        }
    }

    public CompatWrapper(ViewGroup viewGroup) {
        this.kind = 20;
        // Kind 20 keeps the ViewGroup's overlay rather than the group itself.
        this.target = viewGroup.getOverlay();
    }

    public CompatWrapper(TextView textView) {
        this.kind = 11;
        this.target = new TextViewHelper(textView);
    }

    public CompatWrapper(EditText editText) {
        this.kind = 10;
        this.target = new ActionModeCallback(editText);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 4;
        // getClass() makes a null ContentInfo fail here with NullPointerException instead of
        // failing later.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public CompatWrapper(ClipData clipData, int source) {
        this.kind = 3;
        // Kind 3 holds a ContentInfo.Builder for the clip and source, which setExtras, setLinkUri,
        // setFlags and build then use.
        this.target = ContentInfoBuilders.createBuilder(clipData, source);
    }

    public static CompatWrapper obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The heading flag is always false, so selection is the only boolean the caller controls.
        AccessibilityNodeInfo.CollectionItemInfo obtain = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new CompatWrapper(5, obtain);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenus) {
        // Closing a submenu closes its whole root menu, passing false, before the presenter's
        // callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((MenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenus);
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        // Kind 23 ignores mode changes. Any other kind forwards them to the ActionMenuView's
        // builder callback when one is set.
        switch (this.kind) {
            case 23:
                break;
            default:
                ToolbarMenuListener toolbarListener;
                toolbarListener = ((ActionMenuView) this.target).mMenuBuilderCallback;
                if (toolbarListener == null) {
                    break;
                }
                toolbarListener.onMenuModeChange(menu);
                break;
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(null);
        // All pending hover runnables were just removed, because a null token matches every one.
        // The loop then finds the hovered menu among the popups now shown, and if it is absent
        // nothing is scheduled.
        int size = ((CascadingPopup) this.target).shownMenus.size();
        int index = 0;
        int found = -1;
        while (true) {
            if (index >= size) {
                break;
            }
            if (menu == ((PopupInfo) ((CascadingPopup) this.target).shownMenus.get(index)).menu) {
                found = index;
                break;
            }
            index++;
        }
        if (found == -1) {
            return;
        }
        int next = found + 1;
        ArrayList list = ((CascadingPopup) this.target).shownMenus;
        // The runnable gets the popup after the hovered one, or null when the hovered one is last.
        // With shown menus [A, B], hovering in A passes B and hovering in B passes null.
        PopupInfo nextInfo = next < list.size() ? (PopupInfo) list.get(next) : null;
        HoverRunnable hoverRunnable = new HoverRunnable(this, nextInfo, menuItem, menu);
        // Posted 200 ms ahead with the menu as its token, so onItemHoverExit can cancel only this
        // menu's runnable.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        ((CascadingPopup) this.target).handler.postAtTime(hoverRunnable, menu, uptimeMillis);
    }

    @Override
    public boolean perform(View view) {
        // Hides the view and returns true only if the behavior allows swiping it; otherwise the
        // view is left untouched and false is returned.
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        int rtl = 0;
        if (canDismiss) {
            if (ViewLayout.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1;
            }
            // Example: direction 0 moves the view right by its width in a left-to-right layout and
            // left in a right-to-left one. Direction 1 does the reverse, and any other direction
            // moves it right.
            int direction = behavior.swipeDirection;
            // Slide the view out towards the swipe direction, mirrored for right-to-left layouts.
            view.offsetLeftAndRight((direction == 0 && rtl != 0) || (direction == 1 && rtl == 0) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenter presenter = (MenuPresenter) this.target;
        // The presenter's own menu is refused. Any other menu must be a SubMenuModel.
        if (menu == presenter.menu) {
            return false;
        }
        // The submenu's item id is recorded even when no callback is set, in which case the method
        // returns false.
        presenter.openSubMenuId = ((SubMenuModel) menu).item.id;
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public ContentPayload build() {
        // Builds the ContentInfo and wraps it in a new kind 4 wrapper, which answers getClip,
        // getFlags and getSource.
        return new ContentPayload(new CompatWrapper(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Cancels only the runnables posted with this menu as their token, which leaves other menus'
     * pending hovers in place.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItemModel menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Always declines, whatever action is requested.
     */
    public boolean performAction(int id, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void onCancel() {
        // Kind 15 ends an Animator, and every other kind calls a() on the target.
        switch (this.kind) {
            case 15:
                ((Animator) this.target).end();
                break;
            default:
                ((O_2) this.target).a();
                break;
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoBuilders.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public String toString() {
        // Only kind 4 prints the wrapped ContentInfo; other kinds use the Object default.
        switch (this.kind) {
            case 4:
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onResult(int code, Serializable serializable) {
        // Maps the installer result code to its name. Codes 6 to 8 are error results, and 9 or any
        // other unlisted code gives an empty name; for example, 2 gives RESULT_ALREADY_INSTALLED.
        String str;
        if (code == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (code == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (code == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else {
            switch (code) {
                case 1:
                    str = "RESULT_INSTALL_SUCCESS";
                    break;
                case 2:
                    str = "RESULT_ALREADY_INSTALLED";
                    break;
                case 3:
                    str = "RESULT_UNSUPPORTED_ART_VERSION";
                    break;
                case 4:
                    str = "RESULT_NOT_WRITABLE";
                    break;
                case 5:
                    str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                    break;
                default:
                    switch (code) {
                        case 10:
                            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                            break;
                        case 11:
                            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                            break;
                        default:
                            str = "";
                            break;
                    }
            }
        }
        // Error codes log at error level with serializable cast to Throwable, so callers pass a
        // Throwable or null for those. The code is then stored on the receiver whether or not it
        // had a name.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener clickListener;
        switch (this.kind) {
            case 23:
                // Kind 23 serves a BottomNavigationView. Its selected listener must be a
                // NavItemSelectListener whose target is a MainActivity.
                ItemSelectedListener selectedListener = ((BottomNavigationView) this.target).selectedListener;
                boolean otherItem = false;
                if (selectedListener != null) {
                    NavItemSelectListener listener = (NavItemSelectListener) selectedListener;
                    int itemId = menuItem.getItemId();
                    MainActivity mainActivity = (MainActivity) listener.target;
                    // Each of the three navigation ids replaces the shown screen with a new
                    // fragment instance.
                    if (itemId == R.id.nav_equalizer) {
                        mainActivity.showFragment(new EqualizerFragment());
                    } else if (itemId == R.id.nav_settings) {
                        mainActivity.showFragment(new SettingsFragment());
                    } else if (itemId == R.id.nav_about) {
                        mainActivity.showFragment(new AboutFragment());
                    } else {
                        otherItem = true;
                    }
                }
                return otherItem;
            default:
                clickListener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
                if (clickListener != null) {
                    Iterator iterator = ((CopyOnWriteArrayList) ((ToolbarMenuListener) clickListener).toolbar.menuHost.providers).iterator();
                    if (iterator.hasNext()) {
                        throw Iterators.unexpectedElement(iterator);
                    }
                }
                return false;
        }
    }

    /**
     * Runs the fragment manager's pending transactions at once.
     */
    public void commitFragments() {
        ((FragmentHostCallback) this.target).mFragmentManager.execPendingActions();
    }


    /**
     * Lookups by id never find a node, and this one and findItemById both return null.
     */
    public NodeInfo findItem(int id) {
        return null;
    }

    public NodeInfo findItemById(int id) {
        return null;
    }

}
