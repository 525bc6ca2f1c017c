// Stand-in for AppCompat's ActionBarOverlayLayout: only the hide-on-content-scroll setting.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
	private boolean hideOnContentScroll;

	public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) {
		// Only stored; AppCompat's resets the hide offset when disabling.
		this.hideOnContentScroll = hideOnContentScroll;
	}
}
