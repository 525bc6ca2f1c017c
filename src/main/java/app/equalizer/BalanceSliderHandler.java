package app.equalizer;

import android.util.Log;

import audio.DynamicsEqualizer;
import audio.DynamicsProcessor;
import com.calrevik.hxaudio.MainActivity;
import prefs.PrefsHelper;

public final class BalanceSliderHandler {
    public final int channel;

    public BalanceSliderHandler(int i) {
        this.channel = i;
    }

    /**
     * A signed balance lowers one channel. A positive value sets channel 0 to its negative and
     * channel 1 to 0. A negative value sets channel 0 to 0 and channel 1 to minus its magnitude.
     * For example, 3.5 gives gains -3.5 and 0, and -2 gives 0 and -2.
     */
    public final void applyBalance(float f) {
        // Channel 0 drives the mode-one equalizer under the "6" keys; any other value drives the
        // mode-two processor under the "5" keys.
        switch (channel) {
            case 0:
                PrefsHelper.putFloat("balance_6_slider", f);
                // The static player must already be set, or the gain calls throw.
                DynamicsEqualizer dynamicsEqualizer = MainActivity.modeOnePlayer;
                float abs = 0.0f;
                float f2 = f >= 0.0f ? f : 0.0f;
                if (!(f >= 0.0f)) {
                    abs = Math.abs(f);
                }
                PrefsHelper.putFloat("positivePool-L6", f2);
                PrefsHelper.putFloat("negativePool-R6", abs);
                dynamicsEqualizer.processing.setInputGainbyChannel(0, -f2);
                dynamicsEqualizer.processing.setInputGainbyChannel(1, -abs);
                Log.d("Balance", String.format("Input=%.1f → PositivePool=%.1f, NegativePool=%.1f", Float.valueOf(f), Float.valueOf(f2), Float.valueOf(abs)));
                return;
            default:
                PrefsHelper.putFloat("balance_5_slider", f);
                DynamicsProcessor dynamicsProcessor = MainActivity.modeTwoPlayer;
                float abs2 = f >= 0.0f ? f : 0.0f;
                float abs3 = f >= 0.0f ? 0.0f : Math.abs(f);
                PrefsHelper.putFloat("positivePool-L5", abs2);
                PrefsHelper.putFloat("negativePool-R5", abs3);
                dynamicsProcessor.processing.setInputGainbyChannel(0, -abs2);
                dynamicsProcessor.processing.setInputGainbyChannel(1, -abs3);
                Log.d("Balance", String.format("Input=%.1f → PositivePool=%.1f, NegativePool=%.1f", Float.valueOf(f), Float.valueOf(abs2), Float.valueOf(abs3)));
                return;
        }
    }
}
