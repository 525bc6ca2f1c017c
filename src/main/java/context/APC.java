/*
 * Application class that replaces the base context with one whose display density is fixed, before
 * any component is created. onCreate then publishes the application context statically, opens the
 * HxCoreSettings preferences for PrefsHelper if they are not already set, and registers an
 * activity lifecycle tracker.
 */
package context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import lifecycle.ActivityLifecycleTracker;

import prefs.PrefsHelper;

public class APC extends Application {
	public	static	Activity currentActivity = null;
	public  static  Context appContext = null;
	
	@Override
	public void attachBaseContext(Context base) {
		{
		// 实现了Application下的单独强制修改dpi设置
		Resources res = base.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		Configuration config = res.getConfiguration();
		// The figures agree with Android's 160 dpi baseline: 640 / 160 gives a density of 4. The
		// base resources' metrics are changed in place, and the configuration is also applied
		// through a new context.
		config.densityDpi = 640;
		metrics.density = 4f;
		metrics.scaledDensity = 4f;
		metrics.densityDpi = 640;
		Context newContext = base.createConfigurationContext(config);
		base = newContext;
		}
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Other classes read this static, so it is null until this method runs.
		appContext = getApplicationContext();
		// Opened only when not already set, so an earlier assignment is kept.
		if (PrefsHelper.preferences == null) {
			PrefsHelper.preferences = appContext.getSharedPreferences("HxCoreSettings", Context.MODE_PRIVATE);
		}
		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
	}
}
