/*
 * Reports the result of committing a snapshot to the plugin as an "onWriteSnapshotResult" event,
 * with the result converted by JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.snapshot.Snapshots;

final class CommitSnapshotResultCallback implements ResultCallback{

	
	private GameUnityPlugin plugin;
	
	CommitSnapshotResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportCommitSnapshotResult(Snapshots.CommitSnapshotResult snapshotResult){
		plugin.sendGameEvent("onWriteSnapshotResult", JsonUtil.toJSON(snapshotResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// Only a CommitSnapshotResult is accepted; another Result type fails with
		// ClassCastException at this cast.
		reportCommitSnapshotResult((Snapshots.CommitSnapshotResult)result);
	}
}
