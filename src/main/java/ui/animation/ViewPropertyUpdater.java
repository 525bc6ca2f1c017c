/*
 * Per-frame update listener that copies a Float animated value onto one property of a view: alpha
 * for mode 0, rotation for every other mode.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewPropertyUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final View view;

    public ViewPropertyUpdater(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                // The animator must produce Floats, as ValueAnimator.ofFloat does, or this cast
                // fails.
                Float animatedValue = (Float) animation.getAnimatedValue();
                float alpha = animatedValue.floatValue();
                view.setAlpha(alpha);
                break;
            }

            default: {
                Float rotationValue = (Float) animation.getAnimatedValue();
                float rotation = rotationValue.floatValue();
                view.setRotation(rotation);
                break;
            }
        }
    }
}
