/*
 * Turns a signed balance slider value into attenuation on one side of a player and saves both the
 * raw value and the split. A positive balance cuts channel 0 by that amount, a negative one cuts
 * channel 1 by its magnitude, and the other side gets zero. channel 0 drives
 * MainActivity.modeOnePlayer with the "6" keys; any other value drives modeTwoPlayer with the "5"
 * keys.
 */
package app.equalizer;

import android.util.Log;

import audio.DynamicsEqualizer;
import audio.DynamicsProcessor;
import com.calrevik.hxaudio.MainActivity;
import prefs.PrefsHelper;

public final class BalanceSliderHandler {
    /**
     * Selects which player and preference key set are used, not an audio channel.
     */
    public final int channel;

    public BalanceSliderHandler(int channel) {
        this.channel = channel;
    }

    public final void applyBalance(float balance) {
        switch (channel) {
            case 0:
                PrefsHelper.putFloat("balance_6_slider", balance);
                DynamicsEqualizer dynamicsEqualizer = MainActivity.modeOnePlayer;
                float negativePool6 = 0.0f;
                float positivePool6 = balance >= 0.0f ? balance : 0.0f;
                if (!(balance >= 0.0f)) {
                    negativePool6 = Math.abs(balance);
                }
                PrefsHelper.putFloat("positivePool-L6", positivePool6);
                PrefsHelper.putFloat("negativePool-R6", negativePool6);
                // Gains are negated so each pool acts as a cut. A balance of -2.5 gives pools of 0
                // and 2.5, so channel 0 gets 0 and channel 1 gets -2.5.
                dynamicsEqualizer.processing.setInputGainbyChannel(0, -positivePool6);
                dynamicsEqualizer.processing.setInputGainbyChannel(1, -negativePool6);
                Log.d("Balance", String.format("Input=%.1f → PositivePool=%.1f, NegativePool=%.1f", balance, positivePool6, negativePool6));
                return;
            default:
                PrefsHelper.putFloat("balance_5_slider", balance);
                DynamicsProcessor dynamicsProcessor = MainActivity.modeTwoPlayer;
                float positivePool5 = balance >= 0.0f ? balance : 0.0f;
                float negativePool5 = balance >= 0.0f ? 0.0f : Math.abs(balance);
                PrefsHelper.putFloat("positivePool-L5", positivePool5);
                PrefsHelper.putFloat("negativePool-R5", negativePool5);
                dynamicsProcessor.processing.setInputGainbyChannel(0, -positivePool5);
                dynamicsProcessor.processing.setInputGainbyChannel(1, -negativePool5);
                Log.d("Balance", String.format("Input=%.1f → PositivePool=%.1f, NegativePool=%.1f", balance, positivePool5, negativePool5));
                return;
        }
    }
}
