/*
 * Persists the hold switch and starts or stops BackgroundServiceHold to match, using the
 * application context in APC.appContext. The preference is written first, so a null context still
 * saves the choice but leaves the service untouched. Only turning the switch off shows a toast.
 */
package app.equalizer;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.calrevik.hx.BackgroundServiceHold;
import com.calrevik.hxaudio.R;

import context.APC;
import prefs.PrefsHelper;

public final class HoldSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHelper.putBoolean("hold_back", isChecked);
        Context context = APC.appContext;
        if (context != null) {
            Intent intent = new Intent(context, BackgroundServiceHold.class);
            if (isChecked) {
                context.startService(intent);
            } else {
                Toast.makeText(context, R.string.hold_off_toast, Toast.LENGTH_SHORT).show();
                context.stopService(intent);
            }
        }
    }
}
