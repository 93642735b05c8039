/*
 * Reports a Status result to the plugin as an "onLoginoutResult" event, converted by
 * JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class LoginoutResultCallback implements ResultCallback{

	private GameUnityPlugin plugin;
	
	LoginoutResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}
	
	private void reportLoginoutResult(Status status){
		plugin.sendGameEvent("onLoginoutResult", JsonUtil.toJSON(status));
	}
	
	@Override
	public final void onResult(Result result) {
		// The Result must itself be a Status instance; a different Result type, even one whose
		// getStatus returns a Status, throws ClassCastException.
		reportLoginoutResult((Status)result);
	}

}
