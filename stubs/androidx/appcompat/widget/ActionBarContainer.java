// Stand-in for AppCompat's ActionBarContainer: the view holding the action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarContainer extends FrameLayout {
	public ActionBarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// While it animates, the container keeps focus away from its children.
	public void setTransitioning(boolean transitioning) {
		// Unlike AppCompat's, this still lets touches reach the children while transitioning.
		setDescendantFocusability(transitioning ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
	}
}
