/*
 * Dialog click listener that launches a stored resolution Intent with request code 2 and then
 * dismisses the dialog. mode decides how host is used: 0 treats it as a GoogleApiActivity and
 * calls startActivityForResult, any other value treats it as an ActivityLauncher. A null intent
 * launches nothing.
 */
package app.parcel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.launch.ActivityLauncher;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ResolutionRedirect implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object host;
    public final Intent intent;

    public ResolutionRedirect(Intent intent, Object target, int mode) {
        this.mode = mode;
        this.intent = intent;
        this.host = target;
    }

    public final void startResolution() {
        switch (mode) {
            case 0: {
                Intent intent = this.intent;
                // host must match mode, or the cast throws ClassCastException, which onClick does
                // not catch.
                if (intent != null) {
                   ((GoogleApiActivity) host).startActivityForResult(intent, 2);
                }
                break;
            }

            default: {
                Intent intent = this.intent;
                if (intent != null) {
                    ActivityLauncher launcher = (ActivityLauncher) host;
                    launcher.launch(2, intent);
                }
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            startResolution();
        }
        catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is caught and logged; a build fingerprint containing
            // "generic" adds a note about emulators without the Play Store.
            Log.e("DialogRedirect", Build.FINGERPRINT.contains("generic") ?
                            "Failed to start resolution intent. This may occur when resolving Google Play services connection " +
                                    "issues on emulators with Google APIs but not Google Play Store." :
                            "Failed to start resolution intent.", ex);
        }
        finally {
            // Dismissal sits in finally, so the dialog closes whether the launch succeeds, fails
            // with the caught exception, or throws something else.
            dialog.dismiss();
        }
    }
}
