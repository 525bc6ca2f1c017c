/*
 * Applies each frame of a ValueAnimator to one view, with the behaviour chosen by the mode fixed
 * at construction.
 */
package app.pulse;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.SeekBar;

/**
 * Mode 2 sets a seek bar's progress from the animated Float; any other mode scales the view.
 */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;

    public PulseUpdateListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; any other value type fails this
        // cast.
        float value = (Float) animation.getAnimatedValue();
        switch (mode) {
            // The view must be a SeekBar here, and the int cast truncates, so 1499.8 sets progress
            // 1499.
            case 2:
                ((SeekBar) view).setProgress((int) value);
                break;
            default:
                // Both axes get the same factor, so 1.0 is natural size.
                view.setScaleX(value);
                view.setScaleY(value);
                break;
        }
    }
}
