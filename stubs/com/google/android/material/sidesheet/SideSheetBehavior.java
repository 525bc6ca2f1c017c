// Stand-in for Material's SideSheetBehavior: its drag helper and its state.
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
	public DragHelper i;
	// The sheet state; 2 is settling.
	public int h;

	public void r(int state) {
		h = state;
	}
}
