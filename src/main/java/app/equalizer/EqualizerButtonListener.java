/*
 * Handles the equalizer screen's buttons: action 0 resets the bars of the active mode to their
 * midpoint, action 1 opens a preset picker for the ten mode-1 bars, and any other action opens the
 * same picker for the six mode-2 bars. The active mode is chosen with the same precedence the
 * fragment uses to pick its visible panel. Preset choices are delegated to
 * EqualizerPresetListener, which receives the target bars, the shown dialog and a preset code.
 */
package app.equalizer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.calrevik.hxaudio.R;

import app.support.DialogParams;
import app.support.MessageDialog;
import dialog.DialogBuilder;
import prefs.PrefsHelper;

public final class EqualizerButtonListener implements View.OnClickListener {

    /**
     * 0 for reset, 1 for mode-1 presets, any other value for mode-2 presets; the fragment uses 0,
     * 1 and 2.
     */
    public final int action;
    public final EqualizerFragment fragment;

    public EqualizerButtonListener(EqualizerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // mode1 defaults to true, so when no mode preference is stored the ten-band set is
                // reset, and each later check runs only if the earlier ones are false. When a bar
                // actually moves to its midpoint, its BandSeekListener applies and stores 0 dB.
                if (PrefsHelper.getBoolean("mode1", true)) {
                    EqualizerFragment.resetBars(new AppCompatSeekBar[]{fragment.band0Bar, fragment.band1Bar, fragment.band2Bar, fragment.band3Bar, fragment.band4Bar, fragment.band5Bar, fragment.band6Bar, fragment.band7Bar, fragment.band8Bar, fragment.band9Bar}, "eq_b_");
                    break;
                }if (PrefsHelper.getBoolean("mode2", false)) {
                    EqualizerFragment.resetBars(new AppCompatSeekBar[]{fragment.mode2Bar0, fragment.mode2Bar1, fragment.mode2Bar2, fragment.mode2Bar3, fragment.mode2Bar4, fragment.mode2Bar5}, "eq_b_5_0_");
                    break;
                }if (PrefsHelper.getBoolean("mode3", false)) {
                    EqualizerFragment.resetBars(new AppCompatSeekBar[]{fragment.mode3Bar0, fragment.mode3Bar1, fragment.mode3Bar2, fragment.mode3Bar3, fragment.mode3Bar4}, "eq_b_2_2_");
                    break;
                }
                // Reached when no mode flag is true; nothing is reset then.
                break;
            case 1:
                AppCompatSeekBar[] bars = {fragment.band0Bar, fragment.band1Bar, fragment.band2Bar, fragment.band3Bar, fragment.band4Bar, fragment.band5Bar, fragment.band6Bar, fragment.band7Bar, fragment.band8Bar, fragment.band9Bar};
                DialogBuilder dialogBuilder = new DialogBuilder(fragment.getContext());
                // Inflated without a parent and handed to the builder's params before create(), so
                // the created dialog shows this grid.
                View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_preset_grid, null);
                DialogParams alertParams = dialogBuilder.params;
                alertParams.view = dialogView;
                alertParams.cancelable = true;
                MessageDialog presetDialog = dialogBuilder.create();
                // The preset views are looked up on the inflated view itself, which works whether
                // or not the dialog is showing.
                presetDialog.show();

                TextView presetRockBtn = dialogView.findViewById(R.id.preset_rock);
                TextView presetGovernmentBtn = dialogView.findViewById(R.id.preset_government);
                TextView presetReggaeBtn = dialogView.findViewById(R.id.preset_reggae);
                TextView presetSloftogBtn = dialogView.findViewById(R.id.preset_sloftog);

                // Mode-1 preset codes are 0 to 3 in the order rock, government, reggae, sloftog;
                // the mode-2 branch uses 4 to 7 in the same order.
                presetRockBtn.setOnClickListener(new EqualizerPresetListener(bars, presetDialog, 0));
                presetGovernmentBtn.setOnClickListener(new EqualizerPresetListener(bars, presetDialog, 1));
                presetReggaeBtn.setOnClickListener(new EqualizerPresetListener(bars, presetDialog, 2));
                presetSloftogBtn.setOnClickListener(new EqualizerPresetListener(bars, presetDialog, 3));
                return;

            default:
                // Same dialog and wiring as action 1, but targeting the six mode-2 bars.
                AppCompatSeekBar[] bars5 = {fragment.mode2Bar0, fragment.mode2Bar1, fragment.mode2Bar2, fragment.mode2Bar3, fragment.mode2Bar4, fragment.mode2Bar5};
                DialogBuilder dialogBuilder5 = new DialogBuilder(fragment.getContext());
                View dialogView5 = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_preset_grid, null);
                DialogParams alertParams5 = dialogBuilder5.params;
                alertParams5.view = dialogView5;
                alertParams5.cancelable = true;
                MessageDialog presetDialog5 = dialogBuilder5.create();
                presetDialog5.show();

                TextView presetRockBtn5 = dialogView5.findViewById(R.id.preset_rock);
                TextView presetGovernmentBtn5 = dialogView5.findViewById(R.id.preset_government);
                TextView presetReggaeBtn5 = dialogView5.findViewById(R.id.preset_reggae);
                TextView presetSloftogBtn5 = dialogView5.findViewById(R.id.preset_sloftog);

                presetRockBtn5.setOnClickListener(new EqualizerPresetListener(bars5, presetDialog5, 4));
                presetGovernmentBtn5.setOnClickListener(new EqualizerPresetListener(bars5, presetDialog5, 5));
                presetReggaeBtn5.setOnClickListener(new EqualizerPresetListener(bars5, presetDialog5, 6));
                presetSloftogBtn5.setOnClickListener(new EqualizerPresetListener(bars5, presetDialog5, 7));


        }

    }
}
