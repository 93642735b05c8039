/*
 * Relays a sorted matches load to the plugin: onResult casts the Result to a LoadMatchesResult,
 * converts it with JsonUtil and sends it under the onLoadMatchesResult event name.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class LoadSortedMatchesResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LoadSortedMatchesResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLoadMatchesResult(TurnBasedMultiplayer.LoadMatchesResult loadResult){
		plugin.sendGameEvent("onLoadMatchesResult", JsonUtil.toJSON(loadResult));
	}
	
	@Override
	public final void onResult(Result result) {
		reportLoadMatchesResult((TurnBasedMultiplayer.LoadMatchesResult)result);
	}

}
