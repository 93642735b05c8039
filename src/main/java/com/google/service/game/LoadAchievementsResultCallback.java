/*
 * Hands the result of loading achievements to the plugin as an "onLoadAchievementsResult" event,
 * with the result turned into JSON by JsonUtil.toJSON.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

final class LoadAchievementsResultCallback implements ResultCallback{
	
	private GameUnityPlugin plugin;
	
	LoadAchievementsResultCallback(GameUnityPlugin plugin){
		this.plugin = plugin;
	}

	
	private void reportLoadAchievementsResult(Achievements.LoadAchievementsResult loadResult){
		plugin.sendGameEvent("onLoadAchievementsResult", JsonUtil.toJSON(loadResult));
	}
	
	@Override
	public final void onResult(Result result) {
		// A Result of any type other than LoadAchievementsResult throws ClassCastException at this
		// cast.
		reportLoadAchievementsResult((Achievements.LoadAchievementsResult)result);
	}

}
