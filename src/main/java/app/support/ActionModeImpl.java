/*
 * Implements a contextual action mode on top of the ActionBarDelegate that owns it. Title,
 * subtitle and custom view are stored in the owner's context view rather than in this object, and
 * the mode keeps its own menu whose callbacks route back here. The owner's actionMode field marks
 * which mode is live, and finish and invalidate do nothing for any other mode. Once finish nulls
 * the callback, menu selection and menu mode changes become no-ops.
 */
package app.support;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import actionview.BaseActionMode;
import actionview.ModeMenuInflater;

import menu.MenuCallback;
import menu.MenuModel;

import presenters.OverflowPresenter;

import wrappers.ActionModeCallback;

public final class ActionModeImpl extends BaseActionMode implements MenuCallback {
	public final Context context;
	public ActionModeCallback callback;
	/**
	 * Held weakly so the mode does not keep a removed custom view alive; getCustomView returns
	 * null once it has been collected or if none was set.
	 */
	public WeakReference customViewRef;
	public final MenuModel menu;
	public final ActionBarDelegate owner;
	
	public ActionModeImpl(ActionBarDelegate owner, Context context, ActionModeCallback callback) {
		this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuModel mm = new MenuModel(context);
        // Items added without their own setting are shown as actions only if there is room, and
        // setting the callback routes menu events to onMenuItemSelected and onMenuModeChange
        // below.
        mm.defaultShowAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        this.menu = mm;
		menu.callback = this;
	}
	
	@Override
    public final void finish() {
        ActionBarDelegate owner = this.owner;
        if (owner.actionMode != this) {
            return;
        }
        if (owner.deferModeDestroy) {
            owner.deferredMode = this;
            owner.deferredModeCallback = callback;
        } else {
            callback.onDestroyActionMode(this);
        }
        callback = null;
        owner.animateToMode(false);
        ActionBarContextView contextView = owner.contextView;
        // With no close button view present, the context view's mode is killed directly.
        if (contextView.mClose == null) {
            contextView.killMode();
        }
        // Restores the owner's hide-on-content-scroll setting on the overlay layout.
        owner.overlayLayout.setHideOnContentScrollEnabled(owner.hideOnContentScroll);
        owner.actionMode = null;
	}
	
	@Override
	public final View getCustomView() {
		WeakReference reference = customViewRef;
		if (reference != null) {
			return (View)reference.get();
		}
		return null;
	}
	
	@Override
	public final MenuModel getMenu() {
		return menu;
	}
	
	@Override
	public final MenuInflater getMenuInflater() {
		return new ModeMenuInflater(context);
	}
	
	@Override
	public final void onMenuModeChange(MenuModel menu) {
		// Ignored after finish; otherwise the mode is re-prepared and the overflow menu opened if
		// a presenter exists.
		if (callback != null) {
			invalidate();
			OverflowPresenter actionMenuPresenter = owner.contextView.mActionMenuPresenter;
			if (actionMenuPresenter != null) {
				actionMenuPresenter.showOverflowMenu();
			}
		}
	}
	
	@Override
	public final CharSequence getSubtitle() {
		return owner.contextView.getSubtitle();
	}
	
	@Override
	public final CharSequence getTitle() {
		return owner.contextView.getTitle();
	}
	
	@Override
	public final void invalidate() {
		if (owner.actionMode != this) {
			return;
		}
		MenuModel menu = this.menu;
		// Item-change dispatch is paused so that edits made in onPrepareActionMode produce one
		// dispatch afterwards, and the finally block restarts it even if the callback throws.
		menu.stopDispatchingItemsChanged();
		try {
			callback.onPrepareActionMode(this, menu);
		} finally {
			menu.startDispatchingItemsChanged();
		}
	}
	
	@Override
	public final boolean isTitleOptional() {
		return owner.contextView.mTitleOptional;
	}
	
	@Override
	public final void setCustomView(View view) {
		owner.contextView.setCustomView(view);
		customViewRef = new WeakReference(view);
	}
	
	@Override
	public final void setSubtitle(int resId) {
		// The string is resolved through the owner's context, not the context this mode was
		// created with.
		String locStr = owner.context.getResources().getString(resId);
		setSubtitle(locStr);
	}
	
	@Override
	public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
		// Read into a local once; after finish the field is null and selection returns false.
		ActionModeCallback callback = this.callback;
		if (callback != null) {
			return ((androidx.emoji2.text.r_2) callback.wrapped).c(this, menuItem);
		}
		return false;
	}
	
	@Override
	public final void setSubtitle(CharSequence subtitle) {
		owner.contextView.setSubtitle(subtitle);
	}
	
	@Override
	public final void setTitle(int resId) {
		String locStr = owner.context.getResources().getString(resId);
		setTitle(locStr);
	}
	
	@Override
	public final void setTitle(CharSequence title) {
		owner.contextView.setTitle(title);
	}
	
	@Override
	public final void setTitleOptionalHint(boolean titleOptional) {
		// The hint is kept in the inherited field as well as pushed to the context view.
		this.titleOptionalHint = titleOptional;
		owner.contextView.setTitleOptional(titleOptional);
	}
}
