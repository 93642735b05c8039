/*
 * Opens each Play Games screen from the getInstance() plugin and lets PluginHarness.answer do
 * Android's part: it starts the UnityProxyActivity the plugin asked for, takes the screen intent
 * that proxy started, and returns a result to it. The first test checks each screen's action or
 * extras. The others check the event Unity receives when a screen is cancelled or something on it
 * is picked. signInShared is used throughout, since that is the instance the proxy's results
 * reach.
 */
package com.google.service.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each show... call opens its Play Games screen through UnityProxyActivity, and Unity hears how the screen answered. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends PluginHarness {
    @Test
    public void eachScreenOpensWithItsArguments() {
        GameUnityPlugin plugin = signInShared("kim");
        plugin.showAchievements();
        // Each show call is answered before the next, because answer takes the oldest pending
        // start request.
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", answer(Activity.RESULT_CANCELED).getAction());
        plugin.showLeaderboards();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", answer(Activity.RESULT_CANCELED).getAction());
        plugin.showLeaderboard("lb_high_score");
        // Screen arguments travel as extras on the screen intent: leaderboardId, questId and
        // questSelectors.
        assertEquals("lb_high_score", answer(Activity.RESULT_CANCELED).getStringExtra("leaderboardId"));
        plugin.showQuest("q_hunter");
        assertEquals("q_hunter", answer(Activity.RESULT_CANCELED).getStringExtra("questId"));
        plugin.showQuests(new int[] {3});
        assertEquals(3, answer(Activity.RESULT_CANCELED).getIntArrayExtra("questSelectors")[0]);
    }

    @Test
    public void cancelledPickersAndInboxesTellUnity() {
        GameUnityPlugin plugin = signInShared("lee");
        plugin.showSnapshots("Saves", true, false, 5);
        assertEquals("Saves", answer(Activity.RESULT_CANCELED).getStringExtra("title"));
        // The cancelled snapshot picker sends its event with the message 0, the value of
        // RESULT_CANCELED.
        assertEquals("0", last("onCanncelSnapshot")[2]);
        plugin.showInvitationInbox();
        answer(Activity.RESULT_CANCELED);
        // The inboxes and the match picker answer the word fail, while the room invite panel
        // answers onRoomCreatedCancel with the code.
        assertEquals("fail", last("onInvitationSelectedResult")[2]);
        plugin.showTurnBasedMatches();
        answer(Activity.RESULT_CANCELED);
        assertEquals("fail", last("onMatchSelectedResult")[2]);
        plugin.showTurnBasedInvitations(1, 1, 0, false);
        answer(Activity.RESULT_CANCELED);
        assertEquals("fail", last("onInviteTurnbasedPlayerResult")[2]);
        plugin.showInvitePanel(1, 3, 0, false);
        answer(Activity.RESULT_CANCELED);
        assertEquals("0", last("onRoomCreatedCancel")[2]);
    }

    @Test
    public void pickersAndInboxesAnswerThePlayersOwnItemPicked() throws Exception {
        // una's slot1 is saved first with a separate backup-mode plugin, so her snapshot picker
        // later has an item to pick.
        signIn("una", true).openSnapshot("slot1", true, 1);
        GameUnityPlugin plugin = signInShared("vic");
        plugin.showInvitePanel(1, 1, 0, false);
        // No item in that screen is named una, so una goes back as the picked player.
        answer(Activity.RESULT_OK, "una");
        String roomId = lastJson("onRoomCreated").getJSONObject("room").getString("roomId");
        plugin.showTurnBasedInvitations(1, 1, 0, false);
        answer(Activity.RESULT_OK, "una");
        String matchId = lastJson("onInitiateMatchResult").getJSONObject("match").getString("matchId");
        plugin.showTurnBasedMatches();
        // Here the match id names one of vic's own items, so that item's Parcelable is returned.
        answer(Activity.RESULT_OK, matchId);
        assertEquals(matchId, lastJson("onMatchSelectedResult").getString("matchId"));

        // Signed in as una, her inbox holds vic's room invitation, whose id is the room id.
        plugin = signInShared("una");
        plugin.showSnapshots("Saves", true, false, 5);
        answer(Activity.RESULT_OK, "slot1");
        assertEquals("slot1", lastJson("onSelectedSnapshot").getString("uniqueName"));
        plugin.showInvitationInbox();
        answer(Activity.RESULT_OK, roomId);
        assertEquals(roomId, lastJson("onInvitationSelectedResult").getString("invitationId"));
    }
}
