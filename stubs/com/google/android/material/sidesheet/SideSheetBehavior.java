// Stand-in for Material's SideSheetBehavior: its drag helper and its state.
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
	public DragHelper viewDragHelper;
	// The sheet state; 2 is settling.
	public int state;

	public void setStateInternal(int state) {
		// Only stores the state; SideSheetBehavior also tells its callbacks.
		this.state = state;
	}
}
