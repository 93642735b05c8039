/*
 * Passes the result of loading snapshots to the plugin as an "onLoadSnapshotsResult" event,
 * converted with JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.snapshot.Snapshots;

final class LoadSnapshotsResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LoadSnapshotsResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLoadSnapshotsResult(Snapshots.LoadSnapshotsResult loadResult){
		plugin.sendGameEvent("onLoadSnapshotsResult", JsonUtil.toJSON(loadResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// Requires a LoadSnapshotsResult; any other Result makes this cast throw
		// ClassCastException.
		reportLoadSnapshotsResult((Snapshots.LoadSnapshotsResult)result);
	}

}
