// Stand-in for AppCompat's ActionBarContextView: the bar shown for an action mode, holding its title,
// subtitle and custom view.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import presenters.OverflowPresenter;

public class ActionBarContextView extends FrameLayout {
	// The close button, if the mode shows one.
	public View mClose;
	// The presenter of the mode's overflow menu.
	public OverflowPresenter mActionMenuPresenter;
	// Whether the title may be dropped when space is short.
	public boolean mTitleOptional;
	private CharSequence title;
	private CharSequence subtitle;
	private View customView;

	public ActionBarContextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Kills the mode's views: children, custom view and overflow presenter.
	public void killMode() {
		removeAllViews();
		customView = null;
		mActionMenuPresenter = null;
	}

	/**
	 * Title and subtitle are only stored here; AppCompat's shows them in text views it adds.
	 */
	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void setSubtitle(CharSequence subtitle) {
		this.subtitle = subtitle;
	}

	public CharSequence getSubtitle() {
		return subtitle;
	}

	public void setCustomView(View view) {
		if (customView != null) {
			removeView(customView);
		}
		customView = view;
		if (view != null) {
			addView(view);
		}
		requestLayout();
	}

	public void setTitleOptional(boolean titleOptional) {
		if (titleOptional != mTitleOptional) {
			requestLayout();
		}
		mTitleOptional = titleOptional;
	}
}
