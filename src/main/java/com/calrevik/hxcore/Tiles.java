/*
 * Quick settings tile that switches the selected audio effect on or off. It labels the tile when
 * it becomes visible; on a click it flips the tile state, creates an engine if none exists and
 * then enables or disables it. The same mode1, mode2 and mode3 precedence as MainActivity picks
 * both the engine to create and the engine to toggle. The overlay service is stopped when the
 * effect turns off, and started on turn-on only when hold_back is set.
 */
package com.calrevik.hxcore;

import compat.CompatWrapper;

import audio.DynamicsEqualizer;
import audio.DynamicsProcessor;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.calrevik.hx.BackgroundServiceHold;
import com.calrevik.hxaudio.MainActivity;

import context.APC;

import prefs.PrefsHelper;

public class Tiles extends TileService {

	@Override
	public void onStartListening() {
		super.onStartListening();
		Tile tile = this.getQsTile();
		// The tile can be absent here, so labelling is skipped.
		if (tile == null) {
			return;
		}
		tile.setLabel("Hx AudioCore");
		tile.updateTile();
	}

	@Override
	public void onClick() {
		super.onClick();
		// The tile display flips before the effect changes.
		boolean tilePowerOn = (this.getQsTile().getState() == Tile.STATE_ACTIVE);
		this.getQsTile().setState(tilePowerOn ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
		this.getQsTile().updateTile();
		// Lets the tile work in a process where MainActivity never ran: an engine is created only
		// when all three statics are null.
		if (MainActivity.modeThreeEqualizer == null && MainActivity.modeTwoPlayer == null && MainActivity.modeOnePlayer == null) {
			if (PrefsHelper.getBoolean("mode1", true)) {
				MainActivity.modeOnePlayer = new DynamicsEqualizer(APC.appContext);
			} else if (PrefsHelper.getBoolean("mode2", false)) {
				MainActivity.modeTwoPlayer = new DynamicsProcessor();
			} else if (PrefsHelper.getBoolean("mode3", false)) {
			    MainActivity.modeThreeEqualizer = new CompatWrapper(1);
			}
		}
		// tilePowerOn holds the state before the flip. If the tile was active it is now inactive,
		// the service is stopped and the effect is disabled.
		if (tilePowerOn) {
			Log.d("HxAudioCoreTileService", "Tile turned OFF");
			// appContext is set only in APC.onCreate, so each use is guarded.
			if (APC.appContext != null) {
				Intent s = new Intent(APC.appContext, BackgroundServiceHold.class);
				APC.appContext.stopService(s);
			}
			if (PrefsHelper.getBoolean("mode1", true)) {
				MainActivity.modeOnePlayer.processing.setEnabled(false);
			} else if (PrefsHelper.getBoolean("mode2", false)) {
				MainActivity.modeTwoPlayer.processing.setEnabled(false);
			} else if (PrefsHelper.getBoolean("mode3", false)) {
				((Equalizer) MainActivity.modeThreeEqualizer.target).setEnabled(false);
			}
		} else {
			Log.d("HxAudioCoreTileService", "Tile turned ON");
			// The service is started only if the user granted overlay use earlier, recorded as
			// hold_back.
			if (PrefsHelper.getBoolean("hold_back", false)) {
				if (APC.appContext != null) {
					Intent intent = new Intent(APC.appContext, BackgroundServiceHold.class);
					APC.appContext.startService(intent);
				}
		    }
			if (PrefsHelper.getBoolean("mode1", true)) {
			    MainActivity.modeOnePlayer.processing.setEnabled(true);
			} else if (PrefsHelper.getBoolean("mode2", false)) {
			    MainActivity.modeTwoPlayer.processing.setEnabled(true);
			} else if (PrefsHelper.getBoolean("mode3", false)) {
			    ((Equalizer) MainActivity.modeThreeEqualizer.target).setEnabled(true);
		    }
		}
	}
}
