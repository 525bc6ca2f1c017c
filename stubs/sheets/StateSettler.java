// Stand-in for Material's sheet StateSettlingTracker: keeps a sheet settling towards a state, one
// animation frame at a time.
package sheets;

import android.view.View;

import audio.DeferredTask;

public class StateSettler {
	// The sheet behavior (a SideSheetBehavior) and its view.
	public final Object behavior;
	public final View view;
	public int targetState;
	// Whether the settling step is already posted; the step clears it.
	public boolean posted;

	public StateSettler(Object behavior, View view) {
		this.behavior = behavior;
		this.view = view;
	}

	public void settle(int state) {
		targetState = state;
		if (!posted) {
			view.postOnAnimation(new DeferredTask(8, this));
			posted = true;
		}
	}
}
