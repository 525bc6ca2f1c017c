/*
 * Restarts the app from the dialog's button. It starts the package's launch activity in a new task
 * with CLEAR_TOP, finishes the current activity and ends the process with exit code 0. If the
 * package has no launch intent, nothing happens.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.content.Intent;

public final class RestartDialogListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public RestartDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Intent launchIntent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(fragment.getActivity().getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(launchIntent);
            fragment.getActivity().finish();
            Runtime.getRuntime().exit(0);
        }
    }
}
