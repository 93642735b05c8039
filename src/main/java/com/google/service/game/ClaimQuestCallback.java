/*
 * Receives the result of claiming a quest milestone, converts it to JSON and forwards it to the
 * plugin as an onClaimQuestResult game event.
 */
package com.google.service.game;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.quest.Quests;

final class ClaimQuestCallback implements ResultCallback
{
    private GameUnityPlugin plugin;
    
    ClaimQuestCallback(GameUnityPlugin _plugin)
    {
        plugin = _plugin;
    }
    
    @Override
    public final void onResult(Result result)
    {
        // The cast throws ClassCastException if the callback is given any other Result type.
        Quests.ClaimMilestoneResult r = (Quests.ClaimMilestoneResult)result;
        String json = JsonUtil.toJSON(r).toString();
        plugin.sendGameEvent("onClaimQuestResult", json);
    }
}
