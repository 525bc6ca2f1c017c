/*
 * Builds the equalizer screen: it shows one of three bar panels according to the mode1, mode2 and
 * mode3 preferences, sets up that panel's bars, and wires the reset, preset, expand and balance
 * controls. Each bar of the active panel gets a 3000-step range, then a BandSeekListener carrying
 * its index and mode action, and then its stored position, so restoring a position runs through
 * the listener and reaches the audio back end. The public fields are read by
 * EqualizerButtonListener and BandSeekListener after onCreateView has filled them.
 */
package app.equalizer;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.slider.Slider;
import com.calrevik.hxaudio.R;

import prefs.PrefsHelper;
import util.KeyFormatter;

public class EqualizerFragment extends androidx.fragment.app.Fragment {

    /**
     * Single label shared by every band listener; they write the band name and gain into it and
     * fade it in and out during drags.
     */
    public TextView bandLabel;

    /**
     * Ten-band set for mode 1, whose listeners use action 0.
     */
    public AppCompatSeekBar band0Bar, band1Bar, band2Bar, band3Bar, band4Bar,
            band5Bar, band6Bar, band7Bar, band8Bar, band9Bar;

    /**
     * Six-band set for mode 2, whose listeners use action 1.
     */
    public AppCompatSeekBar mode2Bar0, mode2Bar1, mode2Bar2, mode2Bar3, mode2Bar4, mode2Bar5;

    /**
     * Open the mode-1 and mode-2 preset pickers respectively.
     */
    public TextView presetLabel1;
    public TextView presetLabel2;

    /**
     * Five-band set for mode 3, whose listeners use action 2 and drive the platform Equalizer.
     */
    public AppCompatSeekBar mode3Bar0, mode3Bar1, mode3Bar2, mode3Bar3, mode3Bar4;

    /**
     * Moves each bar to half its maximum and stores that value under prefix + index. For a
     * 3000-step bar the value is 1500, the position BandSeekListener maps to 0 dB. An empty array
     * does nothing.
     */
    public static void resetBars(AppCompatSeekBar[] bars, String prefix) {
        for (int i = 0; i < bars.length; i++) {
            int mid = bars[i].getMax() / 2;
            bars[i].setProgress(mid);
            PrefsHelper.putInt(prefix + i, mid);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to container here.
        View view = inflater.inflate(R.layout.fragment_detail_eq, container, false);

        this.bandLabel = view.findViewById(R.id.eqBandLabel);
        ScrollView modePanel1 = view.findViewById(R.id.modePanel1);
        ScrollView modePanel2 = view.findViewById(R.id.modePanel2);
        ScrollView modePanel3 = view.findViewById(R.id.modePanel3);

        TextView btnReset1 = view.findViewById(R.id.resetButton1);
        TextView btnReset2 = view.findViewById(R.id.resetButton2);
        TextView btnReset3 = view.findViewById(R.id.resetButton3);

        TextView expandBtn1 = view.findViewById(R.id.expandButton1);
        ImageView expandArrow1 = view.findViewById(R.id.expandArrow1);
        FrameLayout balancePanel6 = view.findViewById(R.id.balancePanel6);
        Slider balanceSlider6 = view.findViewById(R.id.balanceSlider6);

        TextView expandBtn2 = view.findViewById(R.id.expandButton2);
        ImageView expandArrow2 = view.findViewById(R.id.expandArrow2);
        FrameLayout balancePanel5 = view.findViewById(R.id.balancePanel5);
        Slider balanceSlider5 = view.findViewById(R.id.balanceSlider5);

        this.presetLabel1 = view.findViewById(R.id.presetLabel1);
        this.presetLabel2 = view.findViewById(R.id.presetLabel2);

        // mode1 defaults to true and the checks run in order, so mode 1 takes precedence; when no
        // flag is true, all three panels keep their layout visibility.
        if (PrefsHelper.getBoolean("mode1", true)) {
            modePanel1.setVisibility(View.VISIBLE);
            modePanel2.setVisibility(View.GONE);
            modePanel3.setVisibility(View.GONE);
        } else if (PrefsHelper.getBoolean("mode2", false)) {
            modePanel1.setVisibility(View.GONE);
            modePanel2.setVisibility(View.VISIBLE);
            modePanel3.setVisibility(View.GONE);
        } else if (PrefsHelper.getBoolean("mode3", false)) {
            modePanel1.setVisibility(View.GONE);
            modePanel2.setVisibility(View.GONE);
            modePanel3.setVisibility(View.VISIBLE);
        }

        // All three bar sets are looked up whatever the mode, so EqualizerButtonListener can build
        // its arrays from these fields; only the active set is configured below.
        this.band0Bar = view.findViewById(R.id.band0Bar);
        this.band1Bar = view.findViewById(R.id.band1Bar);
        this.band2Bar = view.findViewById(R.id.band2Bar);
        this.band3Bar = view.findViewById(R.id.band3Bar);
        this.band4Bar = view.findViewById(R.id.band4Bar);
        this.band5Bar = view.findViewById(R.id.band5Bar);
        this.band6Bar = view.findViewById(R.id.band6Bar);
        this.band7Bar = view.findViewById(R.id.band7Bar);
        this.band8Bar = view.findViewById(R.id.band8Bar);
        this.band9Bar = view.findViewById(R.id.band9Bar);

        this.mode2Bar0 = view.findViewById(R.id.mode2Band0);
        this.mode2Bar1 = view.findViewById(R.id.mode2Band1);
        this.mode2Bar2 = view.findViewById(R.id.mode2Band2);
        this.mode2Bar3 = view.findViewById(R.id.mode2Band3);
        this.mode2Bar4 = view.findViewById(R.id.mode2Band4);
        this.mode2Bar5 = view.findViewById(R.id.mode2Band5);

        this.mode3Bar0 = view.findViewById(R.id.mode3Band0);
        this.mode3Bar1 = view.findViewById(R.id.mode3Band1);
        this.mode3Bar2 = view.findViewById(R.id.mode3Band2);
        this.mode3Bar3 = view.findViewById(R.id.mode3Band3);
        this.mode3Bar4 = view.findViewById(R.id.mode3Band4);

        if (PrefsHelper.getBoolean("mode1", true)) {
            AppCompatSeekBar[] bars = {this.band0Bar, this.band1Bar, this.band2Bar, this.band3Bar, this.band4Bar, this.band5Bar, this.band6Bar, this.band7Bar, this.band8Bar, this.band9Bar};
            for (int i = 0; i < bars.length; i++) {
                // setMax comes before reading the midpoint, so mid is 1500 and matches the default
                // BandSeekListener treats as 0 dB.
                bars[i].setMax(3000);
                int mid = bars[i].getMax() / 2;
                int labelIndex = i + 1;
                // The listener is attached before setProgress, so a restored position that differs
                // from the current one goes through onProgressChanged and reapplies the gain.
                // Label indices start at 1, skipping the band-name table's first entry.
                bars[i].setOnSeekBarChangeListener(new BandSeekListener(this, mid, bars, i, labelIndex, i, 0));
                String key = KeyFormatter.format("eq_b_", i);
                SharedPreferences preferences = PrefsHelper.preferences;
                // Throws IllegalStateException when the preferences were never set up, before this
                // bar's position is changed.
                if (preferences == null) {
                    throw new IllegalStateException("PreferenceManager is not initialized. Call initialize(context) first.");
                }
                // A missing key falls back to mid, which is 0 dB.
                bars[i].setProgress(preferences.getInt(key, mid));
            }
        } else if (PrefsHelper.getBoolean("mode2", false)) {
            AppCompatSeekBar[] bars5 = {this.mode2Bar0, this.mode2Bar1, this.mode2Bar2, this.mode2Bar3, this.mode2Bar4, this.mode2Bar5};
            for (int i = 0; i < bars5.length; i++) {
                bars5[i].setMax(3000);
                int mid = bars5[i].getMax() / 2;
                int labelIndex = i + 1;
                // Same setup as mode 1, but with action 1 and the eq_b_5_0_ prefix.
                bars5[i].setOnSeekBarChangeListener(new BandSeekListener(this, mid, bars5, i, labelIndex, i, 1));
                String key = KeyFormatter.format("eq_b_5_0_", i);
                SharedPreferences preferences = PrefsHelper.preferences;
                if (preferences == null) {
                    throw new IllegalStateException("PreferenceManager is not initialized. Call initialize(context) first.");
                }
                bars5[i].setProgress(preferences.getInt(key, mid));
            }
        } else if (PrefsHelper.getBoolean("mode3", false)) {
            AppCompatSeekBar[] bars22 = {this.mode3Bar0, this.mode3Bar1, this.mode3Bar2, this.mode3Bar3, this.mode3Bar4};
            for (int i = 0; i < bars22.length; i++) {
                bars22[i].setMax(3000);
                int mid = bars22[i].getMax() / 2;
                int labelIndex = i + 1;
                // Action 2 sends gains to the platform Equalizer; positions use the eq_b_2_2_
                // prefix.
                bars22[i].setOnSeekBarChangeListener(new BandSeekListener(this, mid, bars22, i, labelIndex, i, 2));
                String key = KeyFormatter.format("eq_b_2_2_", i);
                SharedPreferences preferences = PrefsHelper.preferences;
                if (preferences == null) {
                    throw new IllegalStateException("PreferenceManager is not initialized. Call initialize(context) first.");
                }
                bars22[i].setProgress(preferences.getInt(key, mid));
            }
        }

        // All three reset buttons share action 0, which picks the active set from the preferences
        // at click time.
        btnReset1.setOnClickListener(new EqualizerButtonListener(this, 0));
        btnReset2.setOnClickListener(new EqualizerButtonListener(this, 0));
        btnReset3.setOnClickListener(new EqualizerButtonListener(this, 0));

        // Button 1 toggles balance panel 6 and button 2 toggles panel 5, each listener keeping its
        // own toggle state.
        expandBtn1.setOnClickListener(new ExpandToggleListener(balancePanel6, expandArrow1, 0));
        // The stored value is set before the handler is added, so the handler is registered only
        // after the restore.
        balanceSlider6.setValue(PrefsHelper.getFloat("balance_6_slider"));
        BalanceSliderHandler sliderHandler6 = new BalanceSliderHandler(0);
        balanceSlider6.changeListeners.add(sliderHandler6);
        // The touch listener receives the slider itself as its target, which actions 0 and 1 cast
        // to Slider.
        balanceSlider6.setOnTouchListener(new SliderTouchListener(0, balanceSlider6));

        expandBtn2.setOnClickListener(new ExpandToggleListener(balancePanel5, expandArrow2, 1));
        balanceSlider5.setValue(PrefsHelper.getFloat("balance_5_slider"));
        BalanceSliderHandler sliderHandler5 = new BalanceSliderHandler(1);
        balanceSlider5.changeListeners.add(sliderHandler5);
        balanceSlider5.setOnTouchListener(new SliderTouchListener(1, balanceSlider5));

        // Action 1 opens presets for the ten-band set, and action 2 opens them for the six-band
        // set.
        this.presetLabel1.setOnClickListener(new EqualizerButtonListener(this, 1));
        this.presetLabel2.setOnClickListener(new EqualizerButtonListener(this, 2));

        return view;
    }
}
