/*
 * Watches touch releases. For actions 0 and 1 it passes a balance slider whose value ended within
 * ±0.5 to the balance animation; for other actions it records tap timing on a TapTracker before
 * calling commit. It always returns false, so the touched view still handles the event itself.
 */
package app.equalizer;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.slider.Slider;

import n1.TapTracker;
import anim.AnimationControllers;
import app.interpolator.InterpolatorFactory;

public final class SliderTouchListener implements View.OnTouchListener {

    public final int action;
    /**
     * A Slider for actions 0 and 1 and a TapTracker otherwise; the cast happens only on release.
     */
    public final Object target;

    public SliderTouchListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (action) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Slider slider = (Slider) target;
                    float value = slider.getValue();
                    // Both bounds are inclusive: a release at 0.5 qualifies, and one at 0.6 does
                    // not.
                    if (value >= -0.5f && value <= 0.5f) {
                        AnimationControllers.balance.animateSlider(slider, value, InterpolatorFactory.create(2));
                    }
                    break;
                }
                break;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Slider slider = (Slider) target;
                    float value = slider.getValue();
                    if (value >= -0.5f && value <= 0.5f) {
                        AnimationControllers.balance.animateSlider(slider, value, InterpolatorFactory.create(2));
                    }
                    break;
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    TapTracker tapTracker = (TapTracker) target;
                    // Only a release within 300 ms of the previous one keeps the tapping flag set
                    long elapsed = System.currentTimeMillis() - tapTracker.lastTapTime;
                    // A negative gap, from the clock moving back, is treated like a slow tap.
                    // Example: releases at 1000 and 1250 ms keep tapping true for commit, while
                    // releases at 1250 and 1600 ms clear it. Afterwards tapping is set true and
                    // the time is stored for the next comparison.
                    if (elapsed < 0 || elapsed > 300) {
                        tapTracker.tapping = false;
                    }
                    tapTracker.commit();
                    tapTracker.tapping = true;
                    tapTracker.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
        return false;
    }
}
