// Stand-in for Material's Slider: holds a value and tells each change listener every new value.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.equalizer.BalanceSliderHandler;

public class Slider extends View {
	private float value;
	/** Change listeners. */
	public final ArrayList<BalanceSliderHandler> l = new ArrayList<>();

	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
		for (BalanceSliderHandler listener : l) {
			listener.applyBalance(value);
		}
		invalidate();
	}
}
