package ui.animation;

import app.interpolator.Interpolator;
import app.interpolator.InterpolatorFactory;
import app.pulse.PulseUpdateListener;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.slider.Slider;

/**
 * Controller class for managing animations.
 * <p>
 * This class provides methods to animate different UI components like Slider and AppCompatSeekBar.
 * It handles the creation, configuration, and execution of ValueAnimator instances for UI animations.
 */
public final class AnimationController {
    /**
     * Holds only the most recently started animator. Each animate call replaces it. The cleanup
     * listeners read it back through this field, except mode 0 at an end, which cleans the
     * animation that ended.
     */
    public ValueAnimator animator;

    /**
     * Animates the rotation of a view with a given duration and interpolator.
     * <p>
     * Creates a ValueAnimator that animates the rotation from fromRotation to toRotation
     * over the specified duration using the given interpolator.
     *
     * @param view The view to animate
     * @param fromRotation The starting rotation
     * @param toRotation The ending rotation
     * @param duration The duration of the animation in milliseconds
     * @param interpolator The interpolator to use for the animation
     */
    public void animateRotation(View view, float fromRotation, float toRotation,
                             int duration, Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(fromRotation, toRotation);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // Mode 1 makes the updater set rotation.
        animator.addUpdateListener(new ViewPropertyUpdater(view, 1));
        // Mode 1 cleanup removes the lifecycle listeners from the current animator when it
        // ends or is cancelled.
        animator.addListener(new AnimatorCleanupListener(1, this));
        animator.start();
    }

    /**
     * Animates the height of a view.
     * <p>
     * Creates a ValueAnimator that animates the height of the view from startSize to end
     * over 300 milliseconds.
     *
     * @param view The view to animate
     * @param startSize The starting height in pixels
     * @param  end      The ending height in pixels
     *
     */
    public void animateHeight(View view, int startSize, int end) {
        animator = ValueAnimator.ofInt(startSize, end);

        animator.setInterpolator(InterpolatorFactory.create(2));
        animator.setDuration(300);

        // Mode 0 sets the layout height from Integer values, so this animator has to stay ofInt.
        animator.addUpdateListener(new SizeSliderUpdater(this, view, 0));
        // Mode 0 cleanup removes both the lifecycle and the update listeners on end or cancel.
        animator.addListener(new AnimatorCleanupListener(0, this));
        animator.start();
    }

    /**
     * Animates the alpha of a view over 250 milliseconds using the given interpolator.
     * <p>
     * Creates a ValueAnimator that animates the alpha of the view from fromAlpha to toAlpha.
     *
     * @param view The view to animate
     */
    public void animateAlpha(View view, float fromAlpha, float toAlpha, Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.setDuration(250);
        animator.setInterpolator(interpolator);
        // Mode 0 sets alpha. No cleanup listener is attached, so the listeners stay on this
        // animator after it finishes.
        animator.addUpdateListener(new ViewPropertyUpdater(view, 0));
        animator.start();
    }
    /**
     * Animates a SeekBar over 750 milliseconds using the given interpolator.
     * <p>
     * Creates a ValueAnimator that runs from startValue to endValue.
     *
     * @param seekBar The seekbar to animate
     */
    public void animateSeekBar(AppCompatSeekBar seekBar, int startValue, int endValue, Interpolator interpolator) {
        float start = startValue;
        // The start is widened to float, so the update listener receives Float values.
        animator = ValueAnimator.ofFloat(start, endValue); // Animate to the given end value
        animator.setDuration(750); // Set animation duration in milliseconds
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new PulseUpdateListener(2, seekBar));
        animator.start();
    }



    /**
     * Animates the value of a Slider back to 0 over 250 milliseconds using the given interpolator.
     * <p>
     * A running animation is cancelled first. The start value is snapped to steps of 0.1.
     *
     * @param slider The Slider to animate
     */
    public void animateSlider(Slider slider, float startValue, Interpolator interpolator) {
        final float MOTION_SNAP_THRESHOLD = 0.1f;
        // The running animator is cancelled before the field is overwritten. Once replaced, it can
        // no longer be reached from here to stop it driving the slider.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Snaps to 0.1 steps. For example, 0.37 / 0.1 = 3.7 rounds to 4, which gives about 0.4.
        // Float multiplication can leave a tiny remainder.
        float start = Math.round(startValue / MOTION_SNAP_THRESHOLD) * MOTION_SNAP_THRESHOLD;
        float endValue = 0;
        // With endValue 0, the snapped end is always 0.
        float end = (Math.round(endValue / MOTION_SNAP_THRESHOLD) * MOTION_SNAP_THRESHOLD);
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(250);
        animator.setInterpolator(interpolator);
        // Any non-zero mode casts the target to Slider and snaps every frame again.
        animator.addUpdateListener(new SizeSliderUpdater(this, slider, 1));
        animator.start();
    }
}
