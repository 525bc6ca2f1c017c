/*
 * Per-frame update listener with two behaviors chosen by mode. Mode 0 reads an Integer animated
 * value and applies it as the target view's height; any other mode reads a Float, snaps it to the
 * nearest step of 0.1 and sets it on target, which must then be a Slider.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;

public final class SizeSliderUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object owner;
    public final View target;
    public SizeSliderUpdater(Object owner, View target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                Object animatedValue = animation.getAnimatedValue();
                // Mode 0 needs an int animator such as ValueAnimator.ofInt; a float animator would
                // make this cast throw ClassCastException.
                int animationSize = (Integer) animatedValue;
                View view = target;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view without layout params gets new ones, full parent width and the animated
                // height.
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animationSize);
                } else {
                    params.height = animationSize;
                }
                view.setLayoutParams(params);
                view.requestLayout();
                break;
            }

            default: {
                Object animatedValue = animation.getAnimatedValue();
                float progress = (Float) animatedValue;
                final float MOTION_SNAP_THRESHOLD = 0.1f;
                // For example 0.37 divided by 0.1 rounds to 4, giving 0.4f, up to float error.
                float snapped = (Math.round(progress / MOTION_SNAP_THRESHOLD) * MOTION_SNAP_THRESHOLD);
                ((Slider) target).setValue(snapped);
                break;
            }
        }
    }
}
