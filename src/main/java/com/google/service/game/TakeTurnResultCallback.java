/*
 * Relays a taken turn's result to the plugin: onResult casts the Result to an UpdateMatchResult,
 * converts it with JsonUtil and sends it as an onUpdateMatchResult game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class TakeTurnResultCallback implements ResultCallback{
	
	private GameUnityPlugin plugin;
	
	TakeTurnResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportUpdateMatchResult(TurnBasedMultiplayer.UpdateMatchResult match){
		plugin.sendGameEvent("onUpdateMatchResult", JsonUtil.toJSON(match));
	}
	
	@Override
	public final void onResult(Result result) {
		reportUpdateMatchResult((TurnBasedMultiplayer.UpdateMatchResult)result);
	}

}
