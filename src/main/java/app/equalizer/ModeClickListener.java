/*
 * Handles the settings screen's mode buttons and its expand arrow. For modes 0 to 2 it saves
 * exactly one of the mode1, mode2 and mode3 flags as true and asks for a restart through the
 * fragment's dialog. It also swaps icons so that icon1 shows as selected and the other two as
 * unselected, each with a 280 ms rotation. Any other mode toggles SettingsFragment.expanded and
 * animates the arrow and the panel heights over 400 ms.
 */
package app.equalizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.calrevik.hxaudio.R;

import anim.AnimationControllers;
import app.interpolator.InterpolatorFactory;
import prefs.PrefsHelper;
import ui.animation.AnimationController;

public final class ModeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 select a mode. Any other value makes the listener an expand toggle, which
     * changes what kind of view icon2 and icon3 must be.
     */
    public final int mode;
    public final ImageView icon1;
    /**
     * An ImageView for modes 0 to 2 and a CardView for the expand toggle; the casts in onClick
     * throw ClassCastException if the other kind is passed.
     */
    public final View icon2;
    /**
     * An ImageView for modes 0 to 2 and a LinearLayout for the expand toggle.
     */
    public final View icon3;
    public final SettingsFragment fragment;

    public ModeClickListener(SettingsFragment fragment, ImageView icon1, View icon2, View icon3, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PrefsHelper.putBoolean("mode1", true);
                PrefsHelper.putBoolean("mode2", false);
                PrefsHelper.putBoolean("mode3", false);
                // The restart dialog appears only after the flags are written, so a restart picks
                // up the new mode.
                fragment.showResetDialog();
                icon1.setImageResource(R.drawable.ic_mode_selected);
                // The selected icon turns to 360 degrees while the others return to 0, so only the
                // chosen icon is left turned.
                AnimationControllers.floatAnimations.animateRotation(icon1, icon1.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView other1 = (ImageView) icon2;
                other1.setImageResource(R.drawable.ic_mode_unselected);
                ImageView other2 = (ImageView) icon3;
                other2.setImageResource(R.drawable.ic_mode_unselected);
                AnimationController controller = AnimationControllers.floatAnimations;
                controller.animateRotation(other1, other1.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                controller.animateRotation(other2, other2.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            }
            case 1: {
                PrefsHelper.putBoolean("mode1", false);
                PrefsHelper.putBoolean("mode2", true);
                PrefsHelper.putBoolean("mode3", false);
                fragment.showResetDialog();
                icon1.setImageResource(R.drawable.ic_mode_selected);
                AnimationController controller = AnimationControllers.floatAnimations;
                controller.animateRotation(icon1, icon1.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView other1 = (ImageView) icon2;
                other1.setImageResource(R.drawable.ic_mode_unselected);
                ImageView other2 = (ImageView) icon3;
                other2.setImageResource(R.drawable.ic_mode_unselected);
                controller.animateRotation(other1, other1.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                controller.animateRotation(other2, other2.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            }
            case 2: {
                PrefsHelper.putBoolean("mode1", false);
                PrefsHelper.putBoolean("mode2", false);
                PrefsHelper.putBoolean("mode3", true);
                fragment.showResetDialog();
                icon1.setImageResource(R.drawable.ic_mode_selected);
                AnimationController controller = AnimationControllers.floatAnimations;
                controller.animateRotation(icon1, icon1.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView other1 = (ImageView) icon2;
                other1.setImageResource(R.drawable.ic_mode_unselected);
                ImageView other2 = (ImageView) icon3;
                other2.setImageResource(R.drawable.ic_mode_unselected);
                controller.animateRotation(other1, other1.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                controller.animateRotation(other2, other2.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            }
            default:
                // The old value decides the direction. The field is flipped first, so a quick
                // second click reverses it.
                boolean wasExpanded = fragment.expanded;
                fragment.expanded = !wasExpanded;
                CardView cardView = (CardView) icon2;
                LinearLayout linearLayout = (LinearLayout) icon3;
                if (!wasExpanded) {
                    AnimationControllers.floatAnimations.animateRotation(icon1, icon1.getRotation(), -270.0f, 400, InterpolatorFactory.create(1));
                    AnimationController heights = AnimationControllers.intAnimations;
                    // Target heights are in dp scaled by display density. At density 2.0 the card
                    // grows to 360 px and the content to 500 px, and the int cast drops any
                    // fraction.
                    heights.animateHeight(cardView, cardView.getHeight(), (int) (180.0f * view.getContext().getResources().getDisplayMetrics().density));
                    heights.animateHeight(linearLayout, linearLayout.getHeight(), (int) (250.0f * view.getContext().getResources().getDisplayMetrics().density));
                    return;
                }
                // Collapsing turns the arrow to -90 degrees, against -270 when expanding, and
                // shrinks both views to 0 height from their current size.
                AnimationControllers.floatAnimations.animateRotation(icon1, icon1.getRotation(), -90.0f, 400, InterpolatorFactory.create(1));
                AnimationController heights = AnimationControllers.intAnimations;
                heights.animateHeight(cardView, cardView.getHeight(), 0);
                heights.animateHeight(linearLayout, linearLayout.getHeight(), 0);
                return;
        }
    }
}
