/*
 * Listens for the end of the action bar container's show or hide animation and tidies up the
 * shared ActionBarDelegate state. Mode 0 finishes a hide: it resets translations, hides the
 * container, clears the running animation, fires any deferred action-mode destroy and asks the
 * overlay layout to reapply insets. Any other mode only clears the running animation and requests
 * a new layout of the container.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import viewhelpers.InsetsApi;

import wrappers.ActionModeCallback;

public final class ActionBarHideTask extends ViewPropertyAnimatorListenerAdapter {
	public final int mode;
	public final ActionBarDelegate owner;
	
	public ActionBarHideTask(ActionBarDelegate owner, int mode) {
		this.mode = mode ;
		this.owner = owner ;
	}
	
	@Override
	public final void onAnimationEnd() {
		ActionBarDelegate owner = this.owner;
		switch (mode) {
			case 0: {
				// Translations are reset only when content animations are on and a content view
				// exists, so a later show starts from the resting position.
				if (owner.contentAnimations) {
					View contentView = owner.contentView;
					if (contentView != null) {
						contentView.setTranslationY(0.0F);
						owner.containerView.setTranslationY(0.0F);
					}
				}
				owner.containerView.setVisibility(View.GONE);
				owner.containerView.setTransitioning(false);
				owner.currentShowAnim = null;
				// ActionModeImpl.finish parks the mode and its callback here when destruction is
				// deferred; running it after the hide and then clearing both fields means the
				// destroy callback fires once.
				ActionModeCallback deferredCallback = owner.deferredModeCallback;
				if (deferredCallback != null) {
					deferredCallback.onDestroyActionMode(owner.deferredMode);
					owner.deferredMode = null;
					owner.deferredModeCallback = null;
				}
				ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
				if (overlayLayout != null) {
					InsetsApi.requestApplyInsets(overlayLayout);
				}
				return;
			}
			default:
				owner.currentShowAnim = null;
				owner.containerView.requestLayout();
				return;
		}
	}
}
