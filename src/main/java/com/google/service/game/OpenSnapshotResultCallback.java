/*
 * Records the snapshot from an open-snapshot result on the plugin, then reports the result as an
 * "onOpenSnapshotResult" event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.snapshot.Snapshots;

final class OpenSnapshotResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	OpenSnapshotResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportOpenSnapshotResult(Snapshots.OpenSnapshotResult openResult){
		// Shared with FailedCommitSnapshotResult, whose message depends on whether this field is
		// null; it is overwritten on every open result, before the event is sent.
		plugin.openedSnapshot = openResult.getSnapshot();
		plugin.sendGameEvent("onOpenSnapshotResult", JsonUtil.toJSON(openResult));
	}
	
	@Override
	public final void onResult(Result result) {
		reportOpenSnapshotResult((Snapshots.OpenSnapshotResult)result);
	}

}
