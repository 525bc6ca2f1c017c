/*
 * Builds a two-channel DynamicsProcessing effect on audio session 0 with ten-band pre-EQ,
 * multiband compressor and post-EQ stages plus a limiter, then applies stored user gains to it.
 * The constructor first toggles effects identified by UUID from preferences. It then creates the
 * effect, sets band cutoffs, installs the pre- and post-EQ on all channels, sets per-channel input
 * gain and enables the effect. Stored gains then go through setBandGain, which is also the entry
 * point for later gain changes.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.DynamicsProcessing;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import util.ParcelWriter;

import prefs.PrefsHelper;

public final class DynamicsEqualizer {
    public final DynamicsProcessing processing;
    public final DynamicsProcessing.Eq eqPre, eqPost, eqAux;
    public final DynamicsProcessing.Mbc mbcCoarse, mbcFine, mbcMid;
    public final DynamicsProcessing.Config.Builder config;
    /**
     * Cutoff frequencies in Hz for the EQ bands, in ascending order. The array length fixes
     * eqBandCount and with it every band count in the config.
     */
    public static final int[] eqCutoffs = {31, 100, 180, 320, 500, 1000, 2000, 4000, 8000, 16000};
    public static final int eqBandCount = eqCutoffs.length;
    /**
     * Cutoffs in Hz for the two compressor band sets sized by mbcBandCount, also ten entries.
     */
    public static final int[] mbcCutoffs = {20, 144, 250, 1000, 1500, 2250, 3200, 4500, 6800, 12000};
    public static final int mbcBandCount = mbcCutoffs.length;
    /**
     * Handler on the main looper, so the delayed status check runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DynamicsEqualizer(Context context) {
        ParcelWriter.setEffectEnabled(UUID.fromString("e0e6539b-1781-7261-676f-6d7573696340"), true);
        UUID uuid = UUID.fromString("9d4921da-8225-4f29-aefa-39537a04bcaa");
        ParcelWriter.setEffectEnabled(uuid, PrefsHelper.getBoolean("virtual_bass", false));
        ParcelWriter.setEffectEnabled(UUID.fromString("3783c334-d3a0-4d13-874f-0032e5fb80e2"), PrefsHelper.getBoolean("surround", false));
        // Arguments are variant 0 and two channels, then pre-EQ, MBC and post-EQ each in use with
        // eqBandCount bands, and finally the limiter in use.
        config = new DynamicsProcessing.Config.Builder(0, 2, true, eqBandCount, true, eqBandCount, true, eqBandCount, true);
        processing = new DynamicsProcessing(0, 0, config.build());
        eqPre = new DynamicsProcessing.Eq(true, true, eqBandCount);
        eqPre.setEnabled(true);
        eqPost = new DynamicsProcessing.Eq(true, true, eqBandCount);
        eqPost.setEnabled(true);
        eqAux = new DynamicsProcessing.Eq(true, true, eqBandCount);
        eqAux.setEnabled(true);
        mbcCoarse = new DynamicsProcessing.Mbc(true, true, mbcBandCount);
        mbcCoarse.setEnabled(true);
        mbcFine = new DynamicsProcessing.Mbc(true, true, mbcBandCount);
        mbcFine.setEnabled(true);
        mbcMid = new DynamicsProcessing.Mbc(true, true, eqBandCount);
        mbcMid.setEnabled(true);
        for (int band = 0; band < eqBandCount; band++) {
            eqPre.getBand(band).setCutoffFrequency(eqCutoffs[band]);
            eqPost.getBand(band).setCutoffFrequency(eqCutoffs[band]);
            mbcMid.getBand(band).setCutoffFrequency(eqCutoffs[band]);
            eqAux.getBand(band).setCutoffFrequency(eqCutoffs[band]);
        }
        for (int band = 0; band < mbcBandCount; band++) {
            mbcCoarse.getBand(band).setCutoffFrequency(mbcCutoffs[band]);
            mbcFine.getBand(band).setCutoffFrequency(mbcCutoffs[band]);
        }
        processing.setPreEqAllChannelsTo(eqPre);
        processing.setPostEqAllChannelsTo(eqPost);
        // Each channel's input gain is the negated stored value; for example, a stored 3 gives -3
        // dB on channel 0.
        processing.setInputGainbyChannel(0, -PrefsHelper.getFloat("positivePool-L6"));
        processing.setInputGainbyChannel(1, -PrefsHelper.getFloat("negativePool-R6"));
        processing.setEnabled(true);
        // Log whether the effect is running once it has had time to start.
        handler.postDelayed(new DeferredTask(0, this), 300);
        // This runs after setEnabled, so each stored gain from eq_gain_0 to eq_gain_9 is applied
        // to the live effect.
        for (int band = 0; band < eqBandCount; band++) {
            float gain = PrefsHelper.getFloat("eq_gain_" + band);
            setBandGain(band, gain);
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getSpatializer() only exists from API 32, so older devices skip the availability log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if (audioManager.getSpatializer().isAvailable()) {
                Log.d("HxCorePro", "设备支持空间音频");
            } else {
                Log.w("HxCorePro", "设备不支持空间音频");
            }
        }
    }

    /**
     * band must be below eqBandCount. Example: gain 2 on band 1 sets pre-EQ to 2 dB and post-EQ to
     * 5.4 dB; band 4 and above get pre-EQ only.
     */
    public final void setBandGain(int band, float gain) {
        eqPre.getBand(band).setGain(gain);
        // The band is edited on the local Eq and then applied to every channel of the running
        // effect.
        processing.setPreEqBandAllChannelsTo(band, eqPre.getBand(band));
        // The four lowest bands are boosted further in the post-EQ stage.
        if (band < 4) {
            eqPost.getBand(band).setGain(gain*2.7f);
            processing.setPostEqBandAllChannelsTo(band, eqPost.getBand(band));
        }
    }
}
