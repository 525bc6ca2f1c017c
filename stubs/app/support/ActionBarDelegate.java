// Stand-in for AppCompat's WindowDecorActionBar: only the action-mode state this app's action mode
// and hide task read and write.
package app.support;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import actionview.BaseActionMode;

import wrappers.ActionModeCallback;

public class ActionBarDelegate {
	public Context context;
	public ActionBarOverlayLayout overlayLayout;
	public ActionBarContainer containerView;
	public ActionBarContextView contextView;
	public View contentView;
	public ActionModeImpl actionMode;
	// A finished mode whose destroy callback waits for the hide animation to end.
	public BaseActionMode deferredMode;
	public ActionModeCallback deferredModeCallback;
	public boolean deferModeDestroy;
	public boolean hideOnContentScroll;
	public boolean contentAnimations;
	public Animator currentShowAnim;

	// Shows the context view for an action mode, or hides it when the mode ends.
	public void animateToMode(boolean toActionMode) {
		// Switches visibility at once. WindowDecorActionBar fades the context view and the action
		// bar's own views in or out.
		contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
	}
}
