/*
 * Plays turn-based matches between accounts by signing the getInstance() plugin in again as
 * whichever player acts, so one instance and one listener serve both sides. createMatchInviting
 * has the creator pick the invitee on the invitation screen and returns the new match id. The
 * tests then check turn order, versions, invitations, leaving and rematching, reading each result
 * from the newest event's JSON.
 */
package com.google.service.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurnBasedTest extends PluginHarness {
    /**
     * The invitee comes second in participantIds, after the creator, and the shared plugin is left
     * signed in as the creator.
     */
    private String createMatchInviting(String creator, String invitee) throws Exception {
        GameUnityPlugin plugin = signInShared(creator);
        plugin.showTurnBasedInvitations(1, 1, 0, false);
        answer(Activity.RESULT_OK, invitee);
        JSONObject match = lastJson("onInitiateMatchResult").getJSONObject("match");
        assertEquals(2, match.getJSONArray("participants").length());
        assertEquals(invitee, match.getJSONArray("participantIds").getString(1));
        return match.getString("matchId");
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void invitedPlayerAcceptsAndPlaysUntilTheMatchIsFinished() throws Exception {
        String matchId = createMatchInviting("sid", "tia");
        GameUnityPlugin plugin = GameUnityPlugin.getInstance();
        // The creator's first move passes the turn to tia, who becomes pendingParticipantId.
        plugin.takeTurnBasedTurn(matchId, bytes("move 1"), "tia");
        assertEquals("tia", lastJson("onUpdateMatchResult").getJSONObject("match").getString("pendingParticipantId"));

        // Signing in as tia delivers the invitation, whose id is the match id.
        signInShared("tia");
        assertEquals(matchId, lastJson("onInvitationReceived").getString("invitationId"));
        plugin.acceptTurnBasedInvitation(matchId);
        // tia gets turnStatus 1 after accepting, and her move then hands the turn back to sid.
        assertEquals(1, lastJson("onInitiateMatchResult").getJSONObject("match").getInt("turnStatus"));
        plugin.takeTurnBasedTurn(matchId, bytes("move 2"), "sid");

        signInShared("sid");
        // Signing in as sid again delivers the match whose turn came back to him.
        assertEquals(matchId, lastJson("onTurnBasedMatchReceived").getString("matchId"));
        plugin.finishTurnBasedMatch(matchId, bytes("won"));
        JSONObject finished = lastJson("onUpdateMatchResult").getJSONObject("match");
        assertEquals(3, finished.getInt("turnStatus"));
        assertTrue(finished.getBoolean("canRematch"));

        plugin.loadTurnBasedMatch(matchId);
        // The version starts at 1 and rises by one for each move or finish: move 1 makes 2, move 2
        // makes 3, the finish makes 4, and accepting adds nothing.
        assertEquals(4, lastJson("onLoadMatchResult").getJSONObject("match").getInt("version"));
        plugin.loadTurnBasedMatchByStatus(new int[] {1, 2, 3}, -1);
        // With statuses 1, 2 and 3 asked for, the finished match appears under completedMatches.
        assertEquals(matchId, lastJson("onLoadMatchesResult").getJSONObject("match").getJSONArray("completedMatches").getJSONObject(0).getString("matchId"));
        // A finished match with canRematch true starts a new match successfully.
        plugin.rematchTurnBasedGame(matchId);
        assertTrue(lastJson("onInitiateMatchResult").getJSONObject("status").getBoolean("isSuccess"));
    }

    @Test
    public void movesOutOfTurnAnswerAFailure() throws Exception {
        String matchId = createMatchInviting("una", "vic");
        GameUnityPlugin plugin = GameUnityPlugin.getInstance();
        plugin.takeTurnBasedTurn(matchId, bytes("move 1"), "vic");
        // The plugin is still una, whose turn passed to vic with move 1, so move 2 is refused and
        // the version stays at 2.
        plugin.takeTurnBasedTurn(matchId, bytes("move 2"), "vic");
        JSONObject refused = lastJson("onUpdateMatchResult");
        assertFalse(refused.getJSONObject("status").getBoolean("isSuccess"));
        assertEquals(2, refused.getJSONObject("match").getInt("version"));
        // Leaving during a turn that is not hers fails, and so does a rematch of an unfinished
        // match, while a plain leave succeeds.
        plugin.leaveTurnBasedMatchDuringTurn(matchId, "vic");
        assertFalse(lastJson("onLeaveMatchResult").getJSONObject("status").getBoolean("isSuccess"));
        plugin.rematchTurnBasedGame(matchId);
        assertFalse(lastJson("onInitiateMatchResult").getJSONObject("status").getBoolean("isSuccess"));

        plugin.leaveTurnBasedMatch(matchId);
        assertTrue(lastJson("onLeaveMatchResult").getJSONObject("status").getBoolean("isSuccess"));
    }

    @Test
    public void invitationsAreDeclinedOrDismissedAndMatchesCancelled() throws Exception {
        String declined = createMatchInviting("wes", "xia");
        // Two separate invitations from wes to xia: one to decline, one to dismiss.
        String dismissed = createMatchInviting("wes", "xia");
        GameUnityPlugin plugin = GameUnityPlugin.getInstance();
        // A match created without any screen; the cancel result echoes its id under matchID.
        plugin.createTurnBasedMatch(1, 1, 0);
        String cancelled = lastJson("onInitiateMatchResult").getJSONObject("match").getString("matchId");
        plugin.cancelTurnBasedMatch(cancelled);
        assertEquals(cancelled, lastJson("onCancelMatchResult").getString("matchID"));

        signInShared("xia");
        plugin.declineTurnBasedInvitation(declined);
        plugin.dismissTurnBasedInvitation(dismissed);
        // After declining and dismissing, xia has no invitations left, and the declined one can no
        // longer be accepted.
        plugin.loadTurnBasedMatchByStatus(new int[] {0}, 0);
        assertEquals(0, lastJson("onLoadMatchesResult").getJSONObject("match").getJSONArray("invitations").length());
        plugin.acceptTurnBasedInvitation(declined);
        assertFalse(lastJson("onInitiateMatchResult").getJSONObject("status").getBoolean("isSuccess"));
    }
}
