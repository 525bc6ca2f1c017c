/*
 * Maps animation progress t in 0..1 to eased progress, with the curve chosen by the kind fixed at
 * construction.
 */
package app.interpolator;

import android.animation.TimeInterpolator;

/**
 * Kind 1 decelerates, kind 2 accelerates then decelerates, any other kind is linear.
 */
public final class Interpolator implements TimeInterpolator {
    public final int kind;

    public Interpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        switch (kind) {
            case 1:
                // Quadratic ease-out: t = 0.5 gives 1 - 0.25 = 0.75.
                return 1.0f - (1.0f - t) * (1.0f - t);
            case 2:
                // Half a cosine shifted up: t = 0 gives 0, t = 0.5 gives 0.5, t = 1 gives 1.
                return (float) (Math.cos((t + 1) * Math.PI) / 2.0) + 0.5f;
            default:
                return t;
        }
    }
}
