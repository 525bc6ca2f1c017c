package app.equalizer;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive button of the mode-change dialog.
 */
public final class RestartDialogListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public RestartDialogListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment settingsFragment = fragment;
        Intent launchIntentForPackage = settingsFragment.x().getPackageManager().getLaunchIntentForPackage(settingsFragment.x().getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsFragment.startActivity(launchIntentForPackage);
            settingsFragment.x().finish();
            Runtime.getRuntime().exit(0);
        }
    }
}
