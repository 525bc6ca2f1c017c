// Stand-in for Material's Slider: a plain track with a thumb at its value; a touch or drag sets the
// value from its x across the width, within the layout's valueFrom..valueTo, and each change
// listener is told every new value.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.equalizer.BalanceSliderHandler;
import com.calrevik.hxaudio.R;

public class Slider extends View {
	private float value;
	private final float valueFrom;
	private final float valueTo;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final ArrayList<BalanceSliderHandler> changeListeners = new ArrayList<>();

	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Slider);
		valueFrom = a.getFloat(R.styleable.Slider_valueFrom, 0f);
		valueTo = a.getFloat(R.styleable.Slider_valueTo, 1f);
		a.recycle();
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		// Values outside valueFrom..valueTo are stored as given, and listeners hear even an
		// unchanged value. Material's Slider throws on out-of-range values and reports only real
		// changes.
		this.value = value;
		for (BalanceSliderHandler listener : changeListeners) {
			listener.applyBalance(value);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, y - 4, getWidth(), y + 4, paint);
		paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
		canvas.drawCircle((value - valueFrom) / (valueTo - valueFrom) * getWidth(), y, y / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float share = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
		setValue(valueFrom + share * (valueTo - valueFrom));
		return true;
	}
}
