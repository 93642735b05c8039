/*
 * Receives a loaded quest list, converts it to JSON and forwards it to the plugin as an
 * onLoadQuestsResult game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.quest.Quests;

final class LoadQuestsCallback implements ResultCallback
{
    private GameUnityPlugin plugin;

    LoadQuestsCallback(GameUnityPlugin _plugin)
    {
        plugin = _plugin;
    }

    @Override
    public final void onResult(Result result)
    {
        // The cast throws ClassCastException if the callback is given any other Result type.
        Quests.LoadQuestsResult _result = (Quests.LoadQuestsResult)result;
        
        String json = JsonUtil.toJSON(_result).toString();
        plugin.sendGameEvent("onLoadQuestsResult", json);
    }
}
