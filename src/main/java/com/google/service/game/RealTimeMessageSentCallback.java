/*
 * Packs a reliable real-time message delivery report into a JSONObject and sends it to the plugin
 * as an "onRealTimeMessageSent" event.
 */
package com.google.service.game;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import org.json.JSONException;
import org.json.JSONObject;

final class RealTimeMessageSentCallback implements RealTimeMultiplayer.ReliableMessageSentCallback{

	private GameUnityPlugin plugin;
	
	RealTimeMessageSentCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	@Override
	public final void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
		JSONObject o = new JSONObject();
		try {
			o.put("status", statusCode);
			o.put("tokenID", tokenId);
			o.put("recipientParticipantID", recipientParticipantId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		plugin.sendGameEvent("onRealTimeMessageSent", o);
	}

}
