/*
 * Builds a two-channel DynamicsProcessing effect on audio session 0 with six-band multiband
 * compressor and post-EQ stages, no pre-EQ and no limiter, and applies stored gains to it. It
 * first toggles effects by UUID from preferences. It then sets cutoffs, installs both stages on
 * all channels, sets negated per-channel input gain and enables the effect. After that,
 * setBandGain applies each stored eq_gain_5_0_ value.
 */
package audio;

import android.media.audiofx.DynamicsProcessing;

import java.util.UUID;

import util.ParcelWriter;

import prefs.PrefsHelper;

public final class DynamicsProcessor {
    /**
     * Band cutoffs in Hz. Their count of six sets the band count for both stages and for the
     * config.
     */
    public static final int[] bandCutoffs = {130, 210, 500, 2000, 6000, 13000};
    public static final int bandCount = bandCutoffs.length;
    public final DynamicsProcessing processing;
    public final DynamicsProcessing.Eq eq;
    public final DynamicsProcessing.Mbc mbc;
    public final DynamicsProcessing.Config.Builder inputConfig;

    public DynamicsProcessor() {
        ParcelWriter.setEffectEnabled(UUID.fromString("e0e6539b-1781-7261-676f-6d7573696340"), true);
        UUID uuid = UUID.fromString("9d4921da-8225-4f29-aefa-39537a04bcaa");
        boolean virtualBass = PrefsHelper.getBoolean("virtual_bass", false);
        ParcelWriter.setEffectEnabled(uuid, virtualBass);
        ParcelWriter.setEffectEnabled(UUID.fromString("3783c334-d3a0-4d13-874f-0032e5fb80e2"), PrefsHelper.getBoolean("surround", false));
        // Pre-EQ and limiter are off here; only MBC and post-EQ are in use, each with bandCount
        // bands.
        inputConfig = new DynamicsProcessing.Config.Builder(0, 2, false, bandCount, true, bandCount, true, bandCount, false);
        processing = new DynamicsProcessing(0, 0, inputConfig.build());
        eq = new DynamicsProcessing.Eq(true, true, bandCount);
        eq.setEnabled(true);
        mbc = new DynamicsProcessing.Mbc(true, true, bandCount);
        mbc.setEnabled(true);
        for (int band = 0; band < bandCount; band++) {
            eq.getBand(band).setCutoffFrequency(bandCutoffs[band]);
            mbc.getBand(band).setCutoffFrequency(bandCutoffs[band]);
        }
        processing.setPostEqAllChannelsTo(eq);
        processing.setMbcAllChannelsTo(mbc);
        processing.setInputGainbyChannel(0, -PrefsHelper.getFloat("positivePool-L5"));
        processing.setInputGainbyChannel(1, -PrefsHelper.getFloat("negativePool-R5"));
        processing.setEnabled(true);
        for (int band = 0; band < bandCount; band++) {
            float gain = PrefsHelper.getFloat("eq_gain_5_0_" + band);
            setBandGain(band, gain);
        }
    }

    /**
     * band must be below bandCount. Example: gain 5 on band 0 sets EQ to 5.35 dB and MBC post gain
     * to 5, while band 3 gets EQ 5 only.
     */
    public final void setBandGain(int band, float gain) {
        // The two lowest bands get a slight extra boost and are also applied as compressor post gain.
        if (band < 2) {
            eq.getBand(band).setGain(gain*1.07f);
        } else {
            eq.getBand(band).setGain(gain);
        }
        if (band < 2) {
            mbc.getBand(band).setPostGain(gain);
            processing.setMbcBandAllChannelsTo(band, mbc.getBand(band));
        }
        // Post-EQ is pushed for every band, after the MBC update that only bands 0 and 1 get.
        processing.setPostEqBandAllChannelsTo(band, eq.getBand(band));
    }
}
