package app.equalizer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import w1.UiRegistry;
import x1.InterpolatorFactory;

/**
 * Opens and closes a balance panel and turns its arrow. Both action values behave the same.
 */
public final class ExpandToggleListener implements View.OnClickListener {

    public final int action;
    public final FrameLayout panel;
    public final ImageView arrow;
    /**
     * Holds the open state, starting closed. Each instance keeps its own state.
     */
    public final boolean[] expanded;

    public ExpandToggleListener(FrameLayout panel, ImageView arrow, int action) {
        this.action = action;
        switch (action) {
            case 0:
            case 1:
            default:
                this.panel = panel;
                this.arrow = arrow;
                this.expanded = new boolean[]{false};
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                expanded[0] = !expanded[0];
                if (expanded[0]) {
                    // 70 dp in pixels, truncated. At density 2.0 this is 140 px. Animating from
                    // the current height lets a click mid-animation reverse smoothly.
                    UiRegistry.expander.setHeight(panel, panel.getHeight(), (int) (70 * v.getContext().getResources().getDisplayMetrics().density));
                    // The arrow sits at 270° when open and 90° when closed, turning over 250 ms.
                    UiRegistry.rotator.rotate(arrow, arrow.getRotation(), 270.0f, 250, InterpolatorFactory.create(2));
                    break;
                } else {
                    UiRegistry.expander.setHeight(panel, panel.getHeight(), 0);
                    UiRegistry.rotator.rotate(arrow, arrow.getRotation(), 90.0f, 250, InterpolatorFactory.create(2));
                    break;
                }
                
            case 1:
            default:
                expanded[0] = !expanded[0];
                if (expanded[0]) {
                    UiRegistry.expander.setHeight(panel, panel.getHeight(), (int) (70 * v.getContext().getResources().getDisplayMetrics().density));
                    UiRegistry.rotator.rotate(arrow, arrow.getRotation(), 270.0f, 250, InterpolatorFactory.create(2));
                    return;
                } else {
                    UiRegistry.expander.setHeight(panel, panel.getHeight(), 0);
                    UiRegistry.rotator.rotate(arrow, arrow.getRotation(), 90.0f, 250, InterpolatorFactory.create(2));
                    return;
                }
        }
    }
}
