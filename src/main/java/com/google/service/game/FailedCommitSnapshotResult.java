/*
 * A commit-snapshot result that always reports failure, with no metadata and a status message
 * chosen by the plugin's openedSnapshot field.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

final class FailedCommitSnapshotResult implements Snapshots.CommitSnapshotResult{

	private GameUnityPlugin plugin;
	private final String snapshotName;
	
	FailedCommitSnapshotResult(GameUnityPlugin plugin,String snapshotName){
		this.plugin = plugin;
		this.snapshotName = snapshotName;
	}
	
	@Override
	public final SnapshotMetadata getSnapshotMetadata() {
		return null;
	}

	@Override
	public final Status getStatus() {
		// Built anew on each call, so the message reflects openedSnapshot when it is read, not
		// when this object was constructed; the code is fixed at 4003.
		return new Status(4003, plugin.openedSnapshot == null ? "snapshot not opened" :"fail:"+this.snapshotName+" not exists");
	}

}
