/*
 * Checks achievements, leaderboards, events and quests on GameUnityPlugin instances signed in
 * through PluginHarness, reading each result as the JSON message of the newest listener event of
 * that name. Separate instances signed in under different accounts act as separate players, and
 * scores one account submits are seen by the next. The assertions fix the JSON Unity parses: field
 * names, state numbers, ranks and paging.
 */
package com.google.service.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Achievements, leaderboards, events and quests, through GameUnityPlugin. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends PluginHarness {
    @Test
    public void achievementsAreUnlockedRevealedAndStepped() throws Exception {
        GameUnityPlugin plugin = signIn("ann", false);
        plugin.unlockAchievement("ach_first_blood");
        plugin.revealAchievement("ach_secret_base");
        plugin.incrementAchievement("ach_veteran", 4);
        plugin.loadAchievements(false);

        // The assertions fix the order as first_blood, veteran, then secret_base, with state 0 for
        // unlocked and 1 for revealed.
        JSONArray achievements = lastJson("onLoadAchievementsResult").getJSONArray("achievements");
        assertEquals(0, achievements.getJSONObject(0).getInt("state"));
        // An achievement without steps has no currentSteps field at all.
        assertFalse(achievements.getJSONObject(0).has("currentSteps"));
        assertEquals(4, achievements.getJSONObject(1).getInt("currentSteps"));
        assertEquals(1, achievements.getJSONObject(1).getInt("state"));
        assertEquals(1, achievements.getJSONObject(2).getInt("state"));

        // Ten steps turn ach_veteran from state 1 to 0, so its step total is at most 10.
        plugin.setAchievementsSteps("ach_veteran", 10);
        plugin.loadAchievements(false);
        assertEquals(0, lastJson("onLoadAchievementsResult").getJSONArray("achievements").getJSONObject(1).getInt("state"));
    }

    @Test
    public void leaderboardsRankScoresAndPage() throws Exception {
        // Each signIn builds a new plugin, yet the scores are kept across accounts: bo 300, cy
        // 900, di 500, then di 100.
        signIn("bo", false).submitLeaderboardScore("lb_high_score", 300);
        signIn("cy", false).submitLeaderboardScore("lb_high_score", 900);
        GameUnityPlugin plugin = signIn("di", false);
        plugin.submitLeaderboardScore("lb_high_score", 500);
        // di's lower later score does not replace 500, which is the row shown for di on the top
        // page.
        plugin.submitLeaderboardScore("lb_high_score", 100);

        // The first page holds two rows, cy's 900 and then di's 500, and the variant's playerRank
        // is di's own rank, 2.
        plugin.loadTopLeaderboardScores("lb_high_score", 2, 2, 0, false);
        JSONObject top = lastJson("onLoadLeaderboardTopScores");
        assertEquals("cy", top.getJSONArray("scores").getJSONObject(0).getString("scoreHolderDisplayName"));
        assertEquals(500, top.getJSONArray("scores").getJSONObject(1).getLong("rowScore"));
        assertEquals(2, top.getJSONObject("leaderboard").getJSONArray("variants").getJSONObject(0).getLong("playerRank"));

        // loadMore continues after that page: only bo's row is left, at rank 3 of the three
        // players.
        plugin.loadMoreLeaderboardScores();
        JSONArray next = lastJson("onLoadMoreLeaderboardScores").getJSONArray("scores");
        assertEquals(1, next.length());
        assertEquals(3, next.getJSONObject(0).getLong("rank"));

        // The page centred on the signed-in player puts di's row first.
        plugin.loadUserCenterLeaderboardScores("lb_high_score", 2, 0, 1, false);
        assertEquals("di", lastJson("onLoadLeaderboardUserCenterScores").getJSONArray("scores").getJSONObject(0).getString("scoreHolderDisplayName"));

        plugin.loadLeaderboardsMetadata(false);
        assertEquals(2, lastJson("onLeaderboardMetadataResult").getJSONArray("leaderboards").length());
    }

    @Test
    public void unknownLeaderboardFailsAndLeavesNoPageToContinue() throws Exception {
        GameUnityPlugin plugin = signIn("ed", false);
        // An unknown id answers a failed status without a scores field and leaves nothing for
        // loadMore to continue.
        plugin.loadTopLeaderboardScores("lb_none", 2, 5, 0, false);
        JSONObject result = lastJson("onLoadLeaderboardTopScores");
        assertFalse(result.getJSONObject("status").getBoolean("isSuccess"));
        assertFalse(result.has("scores"));

        // Counting events before and after shows that loadMore sent nothing at all, not even a
        // failure.
        int before = events.size();
        plugin.loadMoreLeaderboardScores();
        assertEquals(before, events.size());
    }

    @Test
    public void eventsCompleteAnAcceptedQuestWhoseRewardIsClaimed() throws Exception {
        GameUnityPlugin plugin = signIn("flo", false);
        // The quest is accepted first; the increments 3 and 2 add up to the value 5 that loadEvent
        // reports, and that completes q_hunter.
        plugin.acceptQuest("q_hunter");
        assertTrue(lastJson("onAcceptQuestResult").getJSONObject("status").getBoolean("isSuccess"));
        plugin.incrementEvent("ev_enemy_killed", 3);
        plugin.incrementEvent("ev_enemy_killed", 2);
        assertEquals("q_hunter", lastJson("onQuestCompleted").getString("questID"));

        plugin.loadEvent("ev_enemy_killed", false);
        assertEquals(5, lastJson("onLoadEventsResult").getJSONArray("event").getJSONObject(0).getLong("value"));
        plugin.loadEvents(false);
        assertEquals(2, lastJson("onLoadEventsResult").getJSONArray("event").length());

        // The milestone's reward comes Base64-encoded in rewardData; decoded, it reads 100 gold.
        plugin.claimQuest("q_hunter", "m_hunter");
        JSONObject milestone = lastJson("onClaimQuestResult").getJSONObject("Milestone");
        assertEquals("100 gold", new String(Base64.decode(milestone.getString("rewardData"), Base64.DEFAULT), StandardCharsets.UTF_8));

        plugin.loadQuest("q_hunter", false);
        assertEquals(1, lastJson("onLoadQuestsResult").getJSONArray("quests").length());
        // After the claim, loadQuest by id still finds q_hunter, but selectors 1 and 2 match no
        // quest.
        plugin.loadQuests(new int[] {1, 2}, 0, false);
        assertEquals(0, lastJson("onLoadQuestsResult").getJSONArray("quests").length());
    }

    @Test
    public void questThatIsNotOpenOrNotCompletedAnswersItsFailure() throws Exception {
        GameUnityPlugin plugin = signIn("gus", false);
        // Claiming a quest that was never accepted fails, and so does accepting the same quest a
        // second time.
        plugin.claimQuest("q_hunter", "m_hunter");
        assertFalse(lastJson("onClaimQuestResult").getJSONObject("status").getBoolean("isSuccess"));
        plugin.acceptQuest("q_hunter");
        plugin.acceptQuest("q_hunter");
        assertFalse(lastJson("onAcceptQuestResult").getJSONObject("status").getBoolean("isSuccess"));
    }
}
