/*
 * Passes the result of a leaderboard metadata load to the plugin as an
 * "onLeaderboardMetadataResult" event, after conversion by JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class LeaderboardMetadataResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LeaderboardMetadataResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLeaderboardMetadataResult(Leaderboards.LeaderboardMetadataResult metadataResult){
		plugin.sendGameEvent("onLeaderboardMetadataResult", JsonUtil.toJSON(metadataResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// Requires a LeaderboardMetadataResult; a different Result type makes this cast throw
		// ClassCastException.
		reportLeaderboardMetadataResult((Leaderboards.LeaderboardMetadataResult)result);
	}

}
