// Stand-in for a Material time picker part whose deferred step m() runs from a posted task. This
// app has no time picker; the subclass supplies the step.
package com.google.android.material.timepicker;

public abstract class e {
	public abstract void m();
}
