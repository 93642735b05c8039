/*
 * Receives the result of accepting a quest, converts it to JSON with JsonUtil and passes the text
 * to the plugin as an onAcceptQuestResult game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.quest.Quests;

final class AcceptQuestCallback implements ResultCallback
{
    private GameUnityPlugin plugin;
    
    AcceptQuestCallback(GameUnityPlugin _plugin)
    {
        plugin = _plugin;
    }
    
    @Override
    public final void onResult(Result result)
    {
        // The cast throws ClassCastException if the callback is given any other Result type.
        Quests.AcceptQuestResult _result = (Quests.AcceptQuestResult)result;
        String json = JsonUtil.toJSON(_result).toString();
        plugin.sendGameEvent("onAcceptQuestResult", json);
    }
}
