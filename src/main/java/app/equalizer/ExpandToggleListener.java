/*
 * Toggles a collapsible panel: each click flips a stored flag, then animates the panel's height to
 * 70 dp or to 0 and turns the arrow to 270 or 90 degrees. Both action values behave the same.
 */
package app.equalizer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anim.AnimationControllers;
import app.interpolator.InterpolatorFactory;

public final class ExpandToggleListener implements View.OnClickListener {

    public final int action;
    public final FrameLayout panel;
    public final ImageView arrow;
    /**
     * One-element array used as a mutable toggle flag; it starts false, so the first click always
     * expands, whatever the panel's starting height.
     */
    public final boolean[] expanded;

    public ExpandToggleListener(FrameLayout panel, ImageView arrow, int action) {
        this.action = action;
        this.panel = panel;
        this.arrow = arrow;
        this.expanded = new boolean[]{false};
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                expanded[0] = !expanded[0];
                if (expanded[0]) {
                    // The animations start from the current height and rotation, so a click during
                    // an animation begins from where it stands. 70 dp becomes 70 * density pixels,
                    // for example 140 px at density 2.0.
                    AnimationControllers.expander.animateHeight(panel, panel.getHeight(), (int) (70 * v.getContext().getResources().getDisplayMetrics().density));
                    AnimationControllers.rotator.animateRotation(arrow, arrow.getRotation(), 270.0f, 250, InterpolatorFactory.create(2));
                    break;
                } else {
                    AnimationControllers.expander.animateHeight(panel, panel.getHeight(), 0);
                    AnimationControllers.rotator.animateRotation(arrow, arrow.getRotation(), 90.0f, 250, InterpolatorFactory.create(2));
                    break;
                }
                
            case 1:
            default:
                expanded[0] = !expanded[0];
                if (expanded[0]) {
                    AnimationControllers.expander.animateHeight(panel, panel.getHeight(), (int) (70 * v.getContext().getResources().getDisplayMetrics().density));
                    AnimationControllers.rotator.animateRotation(arrow, arrow.getRotation(), 270.0f, 250, InterpolatorFactory.create(2));
                    return;
                } else {
                    AnimationControllers.expander.animateHeight(panel, panel.getHeight(), 0);
                    AnimationControllers.rotator.animateRotation(arrow, arrow.getRotation(), 90.0f, 250, InterpolatorFactory.create(2));
                    return;
                }
        }
    }
}
