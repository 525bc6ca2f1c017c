// Stand-in for AndroidX customview's ViewDragHelper: settles a captured view with a scroller.
package drag;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public class DragHelper {
	public final OverScroller scroller;
	public View capturedView;

	public DragHelper(Context context) {
		this.scroller = new OverScroller(context);
	}

	/**
	 * Moves the captured view one step towards where the scroller settles. Returns true while
	 * there is more to do.
	 */
	public boolean continueSettling() {
		// Makes no drag callback or state change. ViewDragHelper reports each move and goes idle
		// when settling stops.
		if (capturedView == null) {
			return false;
		}
		boolean running = scroller.computeScrollOffset();
		int dx = scroller.getCurrX() - capturedView.getLeft();
		int dy = scroller.getCurrY() - capturedView.getTop();
		if (dx != 0) {
			capturedView.offsetLeftAndRight(dx);
		}
		if (dy != 0) {
			capturedView.offsetTopAndBottom(dy);
		}
		if (running && scroller.getCurrX() == scroller.getFinalX() && scroller.getCurrY() == scroller.getFinalY()) {
			scroller.abortAnimation();
			running = false;
		}
		return running;
	}
}
