/*
 * Forwards the result of loading a turn-based match to the plugin as an "onLoadMatchResult" event,
 * after JsonUtil.toJSON converts it.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class LoadMatchResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LoadMatchResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLoadMatchResult(TurnBasedMultiplayer.LoadMatchResult loadMatchResult){
		plugin.sendGameEvent("onLoadMatchResult", JsonUtil.toJSON(loadMatchResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// The cast assumes a LoadMatchResult; other Result types throw ClassCastException.
		reportLoadMatchResult((TurnBasedMultiplayer.LoadMatchResult)result);
	}

}
