/*
 * Acts as lifecycle callbacks that write the shared static APC.currentActivity as activities are
 * created, resumed and destroyed. Readers of that field must expect null after the current
 * activity is destroyed.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import context.APC;

/**
 * Keeps APC.currentActivity on the activity in front, and clears it when that one is destroyed.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        APC.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming sets it again, so returning to an earlier activity makes that one current.
        APC.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: destroying a background activity leaves the front one in place, and only
        // the current one is cleared.
        if (APC.currentActivity == activity) {
            APC.currentActivity = null;
        }
    }
}
