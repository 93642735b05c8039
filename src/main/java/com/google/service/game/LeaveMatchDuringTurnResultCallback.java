/*
 * Relays the result of leaving a match during one's turn: onResult casts the Result to a
 * LeaveMatchResult, converts it with JsonUtil and sends it to the plugin as an onLeaveMatchResult
 * game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

final class LeaveMatchDuringTurnResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LeaveMatchDuringTurnResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLeaveMatchResult(TurnBasedMultiplayer.LeaveMatchResult leaveMatchResult){
		plugin.sendGameEvent("onLeaveMatchResult", JsonUtil.toJSON(leaveMatchResult));
	}
	
	@Override
	public final void onResult(Result result) {
		reportLeaveMatchResult((TurnBasedMultiplayer.LeaveMatchResult)result);
	}

}
