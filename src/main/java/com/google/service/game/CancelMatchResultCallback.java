/*
 * Forwards the outcome of a turn-based match cancel request to the plugin as an
 * "onCancelMatchResult" event, converting the result with JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class CancelMatchResultCallback implements ResultCallback{
	
	private GameUnityPlugin plugin;
	
	CancelMatchResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportCancelMatchResult(TurnBasedMultiplayer.CancelMatchResult matchResult){
		plugin.sendGameEvent("onCancelMatchResult",JsonUtil.toJSON(matchResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// The cast assumes the result is a CancelMatchResult; any other Result type throws
		// ClassCastException.
		reportCancelMatchResult((TurnBasedMultiplayer.CancelMatchResult)result);
	}

}
