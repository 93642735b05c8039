/*
 * Relays an events load to the plugin: onResult casts the Result to a LoadEventsResult, converts
 * it with JsonUtil and sends it as an onLoadEventsResult game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.event.Events;

final class LoadEventsByIdsResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LoadEventsByIdsResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLoadEventsResult(Events.LoadEventsResult loadResult){
		plugin.sendGameEvent("onLoadEventsResult", JsonUtil.toJSON(loadResult));
	}
	
	@Override
	public final void onResult(Result result) {
		reportLoadEventsResult((Events.LoadEventsResult)result);
	}

}
