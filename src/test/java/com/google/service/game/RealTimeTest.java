package com.google.service.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.games.GamesActivityResultCodes;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealTimeTest extends PluginHarness {
    private String createRoomInviting(String creator, String... invitees) throws Exception {
        // Rooms report through the shared plugin, so the creator signs in on it.
        GameUnityPlugin plugin = signInShared(creator);
        plugin.showInvitePanel(1, 3, 0, false);
        // The invitees are answered as the picked players.
        answer(Activity.RESULT_OK, invitees);
        JSONObject room = lastJson("onRoomCreated").getJSONObject("room");
        assertEquals(1 + invitees.length, room.getJSONArray("participants").length());
        // The creator is listed first, with the account name as its id.
        assertEquals(creator, room.getJSONArray("participantIds").getString(0));
        return room.getString("roomId");
    }

    @Test
    public void roomInvitingAPlayerIsMessagedAndLeft() throws Exception {
        String roomId = createRoomInviting("max", "nia");
        GameUnityPlugin plugin = GameUnityPlugin.getInstance();
        assertEquals(roomId, plugin.getCurrentRoom().getRoomId());
        assertEquals(roomId, lastJson("onPeerInvitedToRoom").getJSONObject("room").getString("roomId"));

        // The token returned is the tokenID that the sent event carries.
        int token = plugin.sendReliableMessage("hi".getBytes(StandardCharsets.UTF_8), roomId, "nia");
        JSONObject sent = lastJson("onRealTimeMessageSent");
        assertEquals(token, sent.getInt("tokenID"));
        // A reliable message to an invitee who has not joined fails with a nonzero status.
        assertNotEquals("nia has not joined yet", 0, sent.getInt("status"));

        plugin.leaveRoom();
        assertEquals(roomId, lastJson("onLeftRoom").getString("roomID"));
        // Leaving clears the current room.
        assertNull(plugin.getCurrentRoom());
    }

    @Test
    public void invitedPlayerAcceptsMessagesAndLeavesFromTheWaitingRoom() throws Exception {
        String roomId = createRoomInviting("oz", "pia");
        GameUnityPlugin plugin = signInShared("pia");
        // Signing the invitee in delivers the pending invitation, whose id is the room's id.
        assertEquals(roomId, lastJson("onInvitationReceived").getString("invitationId"));
        plugin.acceptInviteToRoom(roomId);
        assertEquals(0, lastJson("onJoinedRoom").getInt("status"));

        plugin.sendReliableMessage("hello".getBytes(StandardCharsets.UTF_8), roomId, "oz");
        assertEquals("pia", lastJson("onRealTimeMessageReceived").getString("senderParticipantId"));
        assertEquals(0, lastJson("onRealTimeMessageSent").getInt("status"));
        // With null recipients the message goes to the room and answers 0; an id that is not in
        // the room answers nonzero.
        assertEquals(0, plugin.sendUnreliableMessage(new byte[1], roomId, null));
        assertNotEquals(0, plugin.sendUnreliableMessage(new byte[1], roomId, new String[] {"nobody"}));

        plugin.showRoomWaitingPanel(2);
        // The waiting screen answering RESULT_LEFT_ROOM leaves the room and passes that code on as
        // the message of onRoomWaitingChange.
        answer(GamesActivityResultCodes.RESULT_LEFT_ROOM);
        assertEquals(0, lastJson("onLeftRoom").getInt("status"));
        assertEquals(String.valueOf(GamesActivityResultCodes.RESULT_LEFT_ROOM), last("onRoomWaitingChange")[2]);
    }

    @Test
    public void declinedInvitationCannotBeAccepted() throws Exception {
        String roomId = createRoomInviting("quin", "ray");
        GameUnityPlugin plugin = signInShared("ray");
        plugin.declineInvitation(roomId);
        plugin.acceptInviteToRoom(roomId);
        JSONObject joined = lastJson("onJoinedRoom");
        // A declined invitation cannot be joined: the status is nonzero and the room comes back as
        // an empty object.
        assertNotEquals(0, joined.getInt("status"));
        assertTrue(joined.getJSONObject("room").length() == 0);
    }

    @Test
    public void membersHearWhoJoinedDeclinedAndLeftAndWhenTheRoomIsConnected() throws Exception {
        String roomId = createRoomInviting("sol", "tam", "uli", "vera");
        signInShared("tam").acceptInviteToRoom(roomId);
        assertEquals("tam", lastJson("onPeerJoined").getJSONArray("participantIds").getString(0));
        signInShared("uli").declineInvitation(roomId);
        assertEquals("uli", lastJson("onPeerDeclined").getJSONArray("participantIds").getString(0));
        // Cleared so that onRoomConnected and the onPeerJoined below must come from vera's
        // acceptance, the last invitee to answer.
        events.clear();
        GameUnityPlugin plugin = signInShared("vera");
        plugin.acceptInviteToRoom(roomId);
        assertEquals("vera", lastJson("onPeerJoined").getJSONArray("participantIds").getString(0));
        assertEquals(roomId, lastJson("onRoomConnected").getJSONObject("room").getString("roomId"));
        assertEquals(0, lastJson("onRoomConnected").getInt("status"));
        plugin.leaveRoom();
        // The other members hear who left.
        assertEquals("vera", lastJson("onPeerLeft").getJSONArray("participantIds").getString(0));
    }
}
