/*
 * Relays a rematch result to the plugin: onResult casts the Result to an InitiateMatchResult,
 * converts it with JsonUtil and sends it under the onInitiateMatchResult event name.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class RematchResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	RematchResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportInitiateMatchResult(TurnBasedMultiplayer.InitiateMatchResult matchResult){
		plugin.sendGameEvent("onInitiateMatchResult", JsonUtil.toJSON(matchResult));
	}
	
	@Override
	public final void onResult(Result result) {
		reportInitiateMatchResult((TurnBasedMultiplayer.InitiateMatchResult)result);
	}

}
