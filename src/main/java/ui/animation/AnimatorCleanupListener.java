package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * The owner must be an AnimationController. Mode 0 cleans the animation that ended, so an animator
 * started after it on the same controller keeps its frames; other modes act on the controller's
 * current animator field.
 */
public final class AnimatorCleanupListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object owner;

    public AnimatorCleanupListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                // Removing update listeners as well means the height updater receives no more
                // frames.
                animation.removeAllListeners();
                ((ValueAnimator) animation).removeAllUpdateListeners();
                break;
            }
            default: {
                AnimationController controller = (AnimationController) owner;
                // Here the controller's animator field must be non-null, because it is
                // dereferenced without a check.
                controller.animator.removeAllListeners();
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0: {
                AnimationController controller = (AnimationController) owner;
                Animator animator = controller.animator;
                if (animator != null) {
                    animator.removeAllListeners();
                    controller.animator.removeAllUpdateListeners();
                }

                break;
            }

            default:
                // Modes other than 0 treat a cancel the same as an end.
                onAnimationEnd(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
