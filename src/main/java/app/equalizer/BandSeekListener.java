/*
 * Turns the position of one equalizer bar into a gain in decibels and applies it to one of three
 * audio back ends chosen by action: 0 sends it to MainActivity.modeOnePlayer, 1 to modeTwoPlayer,
 * and any other value to the platform Equalizer held by modeThreeEqualizer. Each change also
 * stores the gain under a mode-specific key and writes the band name and gain into the fragment's
 * shared bandLabel. Touch start fades that label in, and touch end fades it out and stores the raw
 * bar position.
 */
package app.equalizer;

import android.media.audiofx.Equalizer;
import android.util.Log;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.calrevik.hxaudio.MainActivity;

import java.util.Locale;

import prefs.PrefsHelper;
import anim.AnimationControllers;
import app.interpolator.InterpolatorFactory;

public final class BandSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Bar position that maps to 0 dB; the fragment passes getMax() / 2, which is 1500 for its
     * 3000-step bars.
     */
    public final int defaultProgress;
    /**
     * bars[barIndex] is the bar this listener serves and is read only for its maximum; barIndex
     * keys the saved position, bandIndex the audio band and saved gain, and labelIndex the entry
     * in the band-name table.
     */
    public final AppCompatSeekBar[] bars;
    public final int barIndex;
    public final int labelIndex;
    public final int bandIndex;
    public final EqualizerFragment fragment;

    /**
     * Selects the back end, the preference keys and the band-name table: 0, 1, or any other value
     * for the platform equalizer.
     */
    public final int action;

    public BandSeekListener(EqualizerFragment fragment, int defaultProgress, AppCompatSeekBar[] bars, int barIndex, int labelIndex, int bandIndex, int action) {
        this.action = action;
        this.fragment = fragment;
        this.defaultProgress = defaultProgress;
        this.bars = bars;
        this.barIndex = barIndex;
        this.labelIndex = labelIndex;
        this.bandIndex = bandIndex;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls from the fragment's restore
        // and from resetBars also apply and store a gain when they move the bar. Example with max
        // 3000 and default 1500: progress 2000 gives 18 / 3000 * 500 = 3.0 dB, and progress 0
        // gives -9.0 dB.
        switch (action) {
            case 0:
                // The full bar range spans 18 dB, centred on the default progress
                float gainValue = 18.0f / bars[barIndex].getMax() * (progress - defaultProgress);
                String formatted = String.format(Locale.getDefault(), "%.1f dB", gainValue);
                Log.d("HxCore_EQ_BAND --- " + labelIndex, formatted);
                MainActivity.modeOnePlayer.setBandGain(bandIndex, gainValue);
                PrefsHelper.putFloat("eq_gain_" + bandIndex, gainValue);
                // The fragment passes labelIndex = barIndex + 1, so its first bar shows "31Hz" and
                // the table's entry 0 is not reached from its listeners.
                fragment.bandLabel.setText(new String[]{"Unknown", "31Hz", "100Hz", "180Hz", "320Hz", "500Hz", "1000Hz", "2000Hz", "4000Hz", "8000Hz", "16000Hz"}[labelIndex] + "  " + formatted);
                break;
            case 1:
                float gain = 18.0f / bars[barIndex].getMax() * (progress - defaultProgress);
                String gainStr = String.format(Locale.getDefault(), "%.1f dB", gain);
                Log.d("HxCore_EQ_BAND --- (5.0)" + labelIndex, gainStr);
                MainActivity.modeTwoPlayer.setBandGain(bandIndex, gain);
                PrefsHelper.putFloat("eq_gain_5_0_" + bandIndex, gain);
                // The six mode-2 bars use entries 1 to 6 of this table.
                fragment.bandLabel.setText(new String[]{"Unknown", "130Hz", "210Hz", "500Hz", "2000Hz", "6000Hz", "13000Hz"}[labelIndex] + "  " + gainStr);
                break;

            default:
                float gainDb = 18.0f / bars[barIndex].getMax() * (progress - defaultProgress);
                String gainText = String.format(Locale.getDefault(), "%.1f dB", gainDb);
                Log.d("HxCore_EQ_BAND --- (2.2)" + labelIndex, gainText);
                // Clamp to ±9 dB and scale to ±1500 millibels for the platform equalizer
                int level = (int) ((Math.max(-9.0f, Math.min(9.0f, gainDb)) / 9.0f) * 1500.0f);
                ((Equalizer) MainActivity.modeThreeEqualizer.target).setBandLevel((short) bandIndex, (short) level);
                // The stored preference keeps the unclamped dB value, while the equalizer got the
                // clamped level; example: 3.0 dB was sent as 3 / 9 * 1500 = 500, and 12 dB would
                // be sent as 1500.
                PrefsHelper.putFloat("eq_gain_2_2_" + bandIndex, gainDb);
                fragment.bandLabel.setText(new String[]{"Unknown", "47Hz", "320Hz", "1000Hz", "4000Hz", "8000Hz"}[labelIndex] + "  " + gainText);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Every action fades the label from its current alpha to fully visible, so a drag that
        // starts during a fade-out continues from the label's present opacity.
        switch (action) {
            case 0:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 1.0f, InterpolatorFactory.create(2));
                break;
            case 1:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 1.0f, InterpolatorFactory.create(2));
                break;
            default:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 1.0f, InterpolatorFactory.create(2));
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The bar position is stored only when the drag ends, while the gain itself was already
        // stored on every progress change.
        switch (action) {
            case 0:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 0.0f, InterpolatorFactory.create(2));
                PrefsHelper.putInt("eq_b_" + barIndex, seekBar.getProgress());
                break;
            case 1:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 0.0f, InterpolatorFactory.create(2));
                PrefsHelper.putInt("eq_b_5_0_" + barIndex, seekBar.getProgress());
                break;
            default:
                AnimationControllers.animations.animateAlpha(fragment.bandLabel, fragment.bandLabel.getAlpha(), 0.0f, InterpolatorFactory.create(2));
                PrefsHelper.putInt("eq_b_2_2_" + barIndex, seekBar.getProgress());
                break;
        }
    }
}
