/*
 * Receives loaded leaderboard scores, stores the score buffer on the plugin, then sends the result
 * as JSON under an event name chosen by whoever created the callback.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class LoadScoresCallback implements ResultCallback
{
    private GameUnityPlugin plugin;
    private String callbackName;
    
    public LoadScoresCallback(GameUnityPlugin _plugin, String _callback)
    {
        plugin = _plugin;
        // Taking the event name here lets one class report several kinds of score request.
        callbackName = _callback;
    }
    @Override
    public final void onResult(Result result) {
        Leaderboards.LoadScoresResult _result = (Leaderboards.LoadScoresResult)result;
        // Each later load replaces the plugin's stored buffer.
        plugin.leaderboardBuffer = _result.getScores(); //将获得的得分卡 缓存至plugin的leaderboardBuffer中
        String json = JsonUtil.toJSON(_result).toString();
        plugin.sendGameEvent(callbackName, json);
    }
}
