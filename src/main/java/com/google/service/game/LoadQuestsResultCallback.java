/*
 * Reports the result of loading quests to the plugin as an "onLoadQuestsResult" event, converted
 * by JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.quest.Quests;

final class LoadQuestsResultCallback implements ResultCallback{
	
	private GameUnityPlugin plugin;
	
	LoadQuestsResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	
	private void reportLoadQuestsResult(Quests.LoadQuestsResult loadResult){
		plugin.sendGameEvent("onLoadQuestsResult", JsonUtil.toJSON(loadResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// Only a LoadQuestsResult passes this cast; other Result types throw ClassCastException.
		reportLoadQuestsResult((Quests.LoadQuestsResult)result);
	}

}
