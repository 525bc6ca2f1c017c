/*
 * Keeps a one-pixel overlay window on screen while the service runs. onStartCommand creates and
 * adds the view at most once per service instance, onDestroy removes it, and START_STICKY asks the
 * system to recreate the service after it is killed. MainActivity and the quick settings tile
 * start and stop it.
 */
package com.calrevik.hx;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calrevik.hxaudio.R;

public class BackgroundServiceHold extends Service {
	
	public View floatingView;
    public WindowManager windowManager;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        Log.d("FloatingWindowService", "Service created");
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FloatingWindowService", "Service destroyed");
		
		// 销毁时移除悬浮窗
        try {
            // Both checks are needed because creation may have failed or never run; clearing
            // floatingView marks the view as gone.
            if (windowManager != null && floatingView != null) {
                windowManager.removeView(floatingView);
                floatingView = null;
                Log.d("FloatingWindowService", "Floating window removed");
            }
        } catch (Exception e) {
            Log.e("FloatingWindowService", "Error removing floating window: " + e.getMessage());
        }
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("FloatingWindowService", "onStartCommand, startId: " + startId);
		
		// Repeated startService calls reach this method again; the guard stops a second view being
		// added.
		if (floatingView == null) {
			try {
				windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
				floatingView = ((LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_floating_holder, null);
				
				// A 1x1, non-focusable overlay takes no key input; the overlay type depends on the
				// draw-over-apps permission MainActivity asks for.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					1,  // 1x1 像素
					1,
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT
				);
				params.gravity = Gravity.CENTER;
				params.x = 0;
				params.y = 0;
				
				// 添加悬浮窗到屏幕
				windowManager.addView(floatingView, params);
				
				Log.d("FloatingWindowService", "Floating window added");
				
			} catch (Exception e) {
				Log.e("FloatingWindowService", "Error creating floating window: " + e.getMessage());
				// If the window cannot be created, for example without that permission, the
				// service stops itself instead of running without the view.
				stopSelf();
			}
		}
		// Returned even after stopSelf above; on a sticky restart the view is recreated because
		// floatingView starts out null.
		return START_STICKY;
	}
}
