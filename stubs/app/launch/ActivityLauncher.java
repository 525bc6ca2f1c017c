// Stand-in for the Play services helper that starts a resolution from an activity.
package app.launch;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
	public final Activity activity;

	public ActivityLauncher(Activity activity) {
		this.activity = activity;
	}

	public void launch(int requestCode, Intent intent) {
		activity.startActivityForResult(intent, requestCode);
	}
}
