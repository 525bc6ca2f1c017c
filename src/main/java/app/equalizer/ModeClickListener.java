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

/**
 * Kinds 0 to 2 select one of three exclusive modes; any other value toggles the expandable card.
 * For a mode, icon1 is the icon to select and icon2 and icon3 are the other two. For the toggle,
 * the three fields are the arrow ImageView, a CardView and a LinearLayout, and they are cast to
 * those types.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView icon1;
    public final View icon2;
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
            case 0:
                SettingsFragment settingsFragment = fragment;
                settingsFragment.getClass();
                // Exactly one mode flag is stored as true. SettingsFragment checks mode1, then
                // mode2, then mode3, so a stale true earlier in that order would hide the new
                // choice.
                PrefsHelper.putBoolean("mode1", true);
                PrefsHelper.putBoolean("mode2", false);
                PrefsHelper.putBoolean("mode3", false);
                // The dialog whose button restarts the app is shown on every mode click, even when
                // that mode is already selected.
                settingsFragment.showResetDialog();
                ImageView imageView = icon1;
                imageView.setImageResource(R.drawable.ic_mode_selected);
                // Animations start from the current rotation. The selected icon turns to 360
                // degrees and the others return to 0, each over 280 ms. Clicking the selected mode
                // again animates from 360 to 360, so nothing visibly moves.
                AnimationControllers.floatAnimations.animateFloat(imageView, imageView.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView imageView2 = (ImageView) icon2;
                imageView2.setImageResource(R.drawable.ic_mode_unselected);
                ImageView imageView3 = (ImageView) icon3;
                imageView3.setImageResource(R.drawable.ic_mode_unselected);
                AnimationController animationController = AnimationControllers.floatAnimations;
                animationController.animateFloat(imageView2, imageView2.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                animationController.animateFloat(imageView3, imageView3.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            case 1:
                SettingsFragment settingsFragment2 = fragment;
                settingsFragment2.getClass();
                PrefsHelper.putBoolean("mode1", false);
                PrefsHelper.putBoolean("mode2", true);
                PrefsHelper.putBoolean("mode3", false);
                settingsFragment2.showResetDialog();
                ImageView imageView4 = icon1;
                imageView4.setImageResource(R.drawable.ic_mode_selected);
                AnimationController animationController2 = AnimationControllers.floatAnimations;
                animationController2.animateFloat(imageView4, imageView4.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView imageView5 = (ImageView) icon2;
                imageView5.setImageResource(R.drawable.ic_mode_unselected);
                ImageView imageView6 = (ImageView) icon3;
                imageView6.setImageResource(R.drawable.ic_mode_unselected);
                animationController2.animateFloat(imageView5, imageView5.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                animationController2.animateFloat(imageView6, imageView6.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            case 2:
                SettingsFragment settingsFragment3 = fragment;
                settingsFragment3.getClass();
                PrefsHelper.putBoolean("mode1", false);
                PrefsHelper.putBoolean("mode2", false);
                PrefsHelper.putBoolean("mode3", true);
                settingsFragment3.showResetDialog();
                ImageView imageView7 = icon1;
                imageView7.setImageResource(R.drawable.ic_mode_selected);
                AnimationController animationController3 = AnimationControllers.floatAnimations;
                animationController3.animateFloat(imageView7, imageView7.getRotation(), 360.0f, 280, InterpolatorFactory.create(2));
                ImageView imageView8 = (ImageView) icon2;
                imageView8.setImageResource(R.drawable.ic_mode_unselected);
                ImageView imageView9 = (ImageView) icon3;
                imageView9.setImageResource(R.drawable.ic_mode_unselected);
                animationController3.animateFloat(imageView8, imageView8.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                animationController3.animateFloat(imageView9, imageView9.getRotation(), 0.0f, 280, InterpolatorFactory.create(2));
                return;
            default:
                SettingsFragment settingsFragment4 = fragment;
                // The flag is flipped first, and the old value then picks the direction.
                boolean z = settingsFragment4.expanded;
                settingsFragment4.expanded = !z;
                ImageView imageView10 = icon1;
                CardView cardView = (CardView) icon2;
                LinearLayout linearLayout = (LinearLayout) icon3;
                if (!z) {
                    // Expanding turns the arrow to -270 degrees and grows the card to 180 dp and
                    // the content to 250 dp, scaled by screen density. For example, density 2.75
                    // gives 495 px and 687 px, because the cast truncates 687.5.
                    AnimationControllers.floatAnimations.animateFloat(imageView10, imageView10.getRotation(), -270.0f, 400, InterpolatorFactory.create(1));
                    AnimationController animationController4 = AnimationControllers.intAnimations;
                    animationController4.animateInt(cardView, cardView.getHeight(), (int) (180.0f * view.getContext().getResources().getDisplayMetrics().density));
                    animationController4.animateInt(linearLayout, linearLayout.getHeight(), (int) (250.0f * view.getContext().getResources().getDisplayMetrics().density));
                    return;
                }
                // Collapsing turns the arrow to -90 degrees and shrinks both views to height 0.
                AnimationControllers.floatAnimations.animateFloat(imageView10, imageView10.getRotation(), -90.0f, 400, InterpolatorFactory.create(1));
                AnimationController animationController5 = AnimationControllers.intAnimations;
                animationController5.animateInt(cardView, cardView.getHeight(), 0);
                animationController5.animateInt(linearLayout, linearLayout.getHeight(), 0);
                return;
        }
    }
}
