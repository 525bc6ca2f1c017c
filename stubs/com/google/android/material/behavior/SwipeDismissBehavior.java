// Stand-in for Material's SwipeDismissBehavior: only whether a view can be swiped away and the
// swipe direction.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
	// 0 start to end, 1 end to start, 2 either way (the library default).
	public int swipeDirection = 2;

	// A view can be swiped away while it is shown.
	public boolean canSwipeDismissView(View view) {
		// Material's SwipeDismissBehavior returns true for every view.
		return view.isShown();
	}
}
