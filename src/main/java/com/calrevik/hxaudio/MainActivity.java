/*
 * Sets up the main screen: an edge-to-edge window, an overlay permission request, a non-cancelable
 * intro dialog, bottom navigation and the equalizer fragment. It also owns the static audio
 * engines that Tiles reads and toggles, choosing one from the mode1, mode2 and mode3 preferences.
 * The overlay-holding service is started when the hold_back preference is set or the permission is
 * granted, and it is stopped in onDestroy.
 */
package com.calrevik.hxaudio;

import compat.CompatWrapper;

import audio.DynamicsEqualizer;
import audio.DynamicsProcessor;

import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DarkModeDetector;
import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.SystemBarStyle;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.compat.ContextHelper;
import app.equalizer.EqualizerFragment;
import app.support.DialogParams;
import app.support.MessageDialog;
import app.ui.reveal.CardRevealClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrevik.hx.BackgroundServiceHold;

import context.APC;

import nav.NavItemSelectListener;

import dialog.DialogBuilder;

import prefs.PrefsHelper;

public class MainActivity extends FragmentActivity {
	/**
	 * Ties the overlay settings request in onCreate to the check in onActivityResult.
	 */
	public static final int REQUEST_CODE = 1001;
	
    /**
     * Static so the quick settings tile can reach the same engine instance without this activity.
     */
    public static DynamicsEqualizer modeOnePlayer;
	public static DynamicsProcessor modeTwoPlayer;
	public static CompatWrapper modeThreeEqualizer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == REQUEST_CODE) {
			// The outcome is read from canDrawOverlays rather than resultCode. When it is granted,
			// hold_back is saved so that later launches and the tile start the service; when it is
			// denied, only the in-memory flag is cleared.
			if (Settings.canDrawOverlays(this)) {
				// 权限获得，重新启动服务
				Intent intent = new Intent(APC.appContext, BackgroundServiceHold.class);
				startService(intent);
				PrefsHelper.putBoolean("hold_back", true);
			} else {
				// 权限被拒绝
				PrefsHelper.overlayAllowed = false;
				Toast.makeText(this, "隐式悬浮窗权限被拒绝，后台可能被系统杀死", Toast.LENGTH_SHORT).show();
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge setup for the status and navigation bars
        {
// The status bar style uses zero scrims, the navigation bar uses the default light and dark
// scrims, and both dark flags come from the same detector applied to the decor view's resources.
int lightScrim = EdgeToEdge.DefaultLightScrim;
Function1 detectDarkMode = DarkModeDetector.DEFAULT;
SystemBarStyle statusBarStyle = new SystemBarStyle(
0, 
0, 
detectDarkMode
);
SystemBarStyle navigationBarStyle = new SystemBarStyle(
lightScrim, 
EdgeToEdge.DefaultDarkScrim, 
detectDarkMode
);
View decorView = this.getWindow().getDecorView();
Resources resources = decorView.getResources();
boolean statusBarDark = (Boolean) detectDarkMode.invoke(resources);
Resources resources2 = decorView.getResources();
boolean navigationBarDark = (Boolean) detectDarkMode.invoke(resources2);
EdgeToEdgeImpl edgeToEdge = new EdgeToEdgeImpl();
Window barWindow = this.getWindow();
edgeToEdge.setUp(statusBarStyle, navigationBarStyle, barWindow, decorView, statusBarDark, navigationBarDark);
        }
		setContentView(R.layout.main_activity);
		Window window = getWindow();
		// These keep the screen on and lay content out under the system bars, with a transparent
		// status bar drawn by the app.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		int flags = window.getDecorView().getSystemUiVisibility();
		flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		window.getDecorView().setSystemUiVisibility(flags);
		window.setStatusBarColor(Color.TRANSPARENT);
		// Settings are opened only when both the permission check and canDrawOverlays report no
		// grant.
		int checkPermissionStatus = ContextHelper.checkPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW);
		if (checkPermissionStatus != PackageManager.PERMISSION_GRANTED && !Settings.canDrawOverlays(this)) {
			Toast.makeText(this, R.string.background_reason, Toast.LENGTH_LONG).show();
			Intent intent = new Intent(
				Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, REQUEST_CODE);
		}
		// The dialog cannot be dismissed by back or outside taps; the reveal listener receives it
		// along with the card views.
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.content_message, null);
		DialogParams params = dialogBuilder.params;
		params.view = view;
		params.cancelable = false;
		MessageDialog dialog = dialogBuilder.create();
		dialog.show();
		Button button = view.findViewById(R.id.card_show);
		TextView p_tv = view.findViewById(R.id.card_paragraph);
		TextView v_tv = view.findViewById(R.id.card_version);
		CardView card = view.findViewById(R.id.card_detail);
		button.setOnClickListener(new CardRevealClickListener(this, button, p_tv, v_tv, card, dialog));
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Restarts the overlay service on launch once the permission was granted earlier.
		if (PrefsHelper.getBoolean("hold_back", false)) {
			Intent intent = new Intent(APC.appContext, BackgroundServiceHold.class);
            startService(intent);
        }
		BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(new NavItemSelectListener(7, this));
        // The equalizer fragment is added on every create, including recreation after a
        // configuration change.
        showFragment(new EqualizerFragment());
		// A relaunch in the same process finds the last engine still running. It is released
		// before it is replaced, with mode 1's pending check, which would read it.
		if (modeOnePlayer != null) {
			modeOnePlayer.handler.removeCallbacksAndMessages(null);
			modeOnePlayer.processing.release();
		}
		if (modeTwoPlayer != null) {
			modeTwoPlayer.processing.release();
		}
		if (modeThreeEqualizer != null) {
			((Equalizer) modeThreeEqualizer.target).release();
		}
		// mode1 defaults to true, so with no saved choice mode1 wins; mode2 is used only when
		// mode1 is saved false, and mode3 only when both are false.
		if (PrefsHelper.getBoolean("mode1", true)) {
            modeOnePlayer = new DynamicsEqualizer(APC.appContext);
        } else if (PrefsHelper.getBoolean("mode2", false)) {
			modeTwoPlayer = new DynamicsProcessor();
        } else if (PrefsHelper.getBoolean("mode3", false)) {
			modeThreeEqualizer = new CompatWrapper(1);
		}
    }
	
	/**
	 * Adds the fragment into the container, puts the transaction on the back stack with no name
	 * and commits it, throwing if the transaction does not allow the back stack.
	 */
	public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = mFragments.mHost.mFragmentManager;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.fragment_container, fragment, null, 2);
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.mAddToBackStack = true;
        transaction.mName = null;
        transaction.commitInternal(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		Intent intent = new Intent(APC.appContext, BackgroundServiceHold.class);
		// Stopping the service makes its onDestroy remove the overlay window.
		stopService(intent);
    }
}
