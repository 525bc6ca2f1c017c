// Stand-in for Material's Chip: a CheckBox with the listener its check changes are handed on to.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

	public Chip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
