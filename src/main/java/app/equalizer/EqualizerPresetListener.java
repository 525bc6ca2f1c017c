/*
 * Applies a fixed equalizer preset when clicked. Each seek bar is animated from its current
 * progress to a target, the target is saved at once, and the owning dialog is dismissed. Presets 0
 * to 3 set ten bars under "eq_b_" keys, while 4 to 6 and every other value set the first six bars
 * under "eq_b_5_0_" keys. KeyFormatter.format builds each key from the prefix and the bar index.
 */
package app.equalizer;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import anim.AnimationControllers;
import app.support.MessageDialog;
import app.interpolator.InterpolatorFactory;
import prefs.PrefsHelper;
import ui.animation.AnimationController;
import util.KeyFormatter;

public final class EqualizerPresetListener implements View.OnClickListener {
    /**
     * Values 0 to 3 are ten-band presets; anything from 4 up, and any negative value, falls into
     * the six-band cases.
     */
    public final int preset;
    /**
     * Must hold at least ten bars for presets 0 to 3 and six for the rest, or the loop indexes
     * past the end of the array.
     */
    public final AppCompatSeekBar[] bars;
    /**
     * Dismissed only after every bar has started animating.
     */
    public final MessageDialog dialog;

    public EqualizerPresetListener(AppCompatSeekBar[] bars, MessageDialog dialog, int preset) {
        this.preset = preset;
        this.bars = bars;
        this.dialog = dialog;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.preset) {
            case 0: {
                // Each pass animates and saves one band, so bar i and key index i always refer to
                // the same band.
                for (int i = 0; i < 10; ++i) {
                    // Targets are in seek bar progress units, one per band in bar order; the array
                    // is rebuilt on each pass but its values never change.
                    int[] targets = {1500, 1900, 2150, 1800, 1400, 1150, 1300, 1600, 1700, 1600};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    // Starting from the bar's current progress lets a bar set by hand glide to the
                    // preset instead of jumping; every preset uses interpolator kind 1.
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    // The target is stored before the animation finishes, so the saved value is
                    // already the final one while the bar is still moving.
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                for (int i = 0; i < 10; ++i) {
                    int[] targets = {1600, 2100, 1900, 1700, 1600, 1150, 1600, 1900, 1700, 2100};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 2: {
                for (int i = 0; i < 10; ++i) {
                    int[] targets = {1500, 2250, 2150, 1700, 2000, 1770, 1100, 1650, 1600, 1950};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 3: {
                for (int i = 0; i < 10; ++i) {
                    int[] targets = {1700, 2600, 2300, 2050, 1500, 1500, 1100, 1350, 1400, 1550};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 4: {
                // Six-band presets touch only bars 0 to 5; any further bars in the array keep
                // their values.
                for (int i = 0; i < 6; ++i) {
                    int[] targets = {2600, 2850, 1600, 1500, 2000, 1750};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    // The separate prefix keeps these values apart from the ten-band "eq_b_"
                    // entries, so a six-band preset never overwrites a ten-band value.
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_5_0_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 5: {
                for (int i = 0; i < 6; ++i) {
                    int[] targets = {3000, 2750, 1800, 1000, 1800, 2000};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_5_0_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            case 6: {
                for (int i = 0; i < 6; ++i) {
                    int[] targets = {1300, 2750, 1900, 1700, 1800, 1650};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_5_0_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
            // Covers preset 7 and any other unmatched value, for example 9 or -1.
            default: {
                for (int i = 0; i < 6; ++i) {
                    int[] targets = {3000, 3000, 1900, 700, 1000, 1200};
                    AnimationController controller = AnimationControllers.seekBarAnimations;
                    AppCompatSeekBar bar = bars[i];
                    int current = bar.getProgress();
                    int target = targets[i];
                    controller.animateSeekBar(bar, current, target, InterpolatorFactory.create(1));
                    PrefsHelper.putInt(KeyFormatter.format("eq_b_5_0_", i), targets[i]);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
