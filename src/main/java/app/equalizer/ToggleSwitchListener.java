/*
 * Reacts to switch changes by kind. Kinds 0 and 1 save the virtual_bass or surround preference and
 * disable the switch. They then post an EnableRunnable on the fragment's handler to re-enable it
 * after 1000 ms, and turn the audio effect with the given UUID on or off through
 * ParcelWriter.setEffectEnabled. Any other kind forwards the change to the owning Chip's internal
 * listener, if it has one.
 */
package app.equalizer;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.UUID;

import util.ParcelWriter;
import prefs.PrefsHelper;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * A SettingsFragment for kinds 0 and 1 and a Chip otherwise; the casts in the handler depend
     * on that.
     */
    public final Object owner;

    public ToggleSwitchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                // getClass throws a NullPointerException when the owner is null, before any
                // preference is written.
                settingsFragment.getClass();
                PrefsHelper.putBoolean("virtual_bass", isChecked);
                compoundButton.setEnabled(false);
                settingsFragment.handler.postDelayed(new EnableRunnable(compoundButton, 0), 1000L);
                ParcelWriter.setEffectEnabled(UUID.fromString("9d4921da-8225-4f29-aefa-39537a04bcaa"), isChecked);
                break;
            case 1:
                SettingsFragment settingsFragment2 = (SettingsFragment) owner;
                settingsFragment2.getClass();
                PrefsHelper.putBoolean("surround", isChecked);
                compoundButton.setEnabled(false);
                settingsFragment2.handler.postDelayed(new EnableRunnable(compoundButton, 1), 1000L);
                ParcelWriter.setEffectEnabled(UUID.fromString("3783c334-d3a0-4d13-874f-0032e5fb80e2"), isChecked);
                break;
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) owner).onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    break;
                }
                break;
        }
    }
}
