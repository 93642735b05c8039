// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** Rooms of this process: the creator joins at once, each invitee joins by its invitation; the room is connected once
 *  no one is left invited and two or more have joined. */
public final class RealTimeMultiplayer {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    private final Map<String, Room> rooms = new HashMap<>();
    /** room id -> joined participant id -> the config it joined with, for its listeners */
    private final Map<String, Map<String, RoomConfig>> joined = new HashMap<>();
    private int lastTokenId;

    public RealTimeMultiplayer() {
    }

    /**
     * Callbacks here, in this and the other methods, run on the caller's thread before the method
     * returns, where the SDK delivers them later. Every room and player lives in this one object.
     */
    public void create(GoogleApiClient client, RoomConfig config) {
        String creator = client.getAccountName();
        Room room = new Room("room-" + (rooms.size() + 1), creator);
        rooms.put(room.getRoomId(), room);
        room.participants.add(new Participant(creator, Participant.STATUS_JOINED));
        joined.computeIfAbsent(room.getRoomId(), id -> new HashMap<>()).put(creator, config);
        for (String invitee : config.invitees) {
            room.participants.add(new Participant(invitee, Participant.STATUS_INVITED));
            // No auto-matching takes place here. The criteria only set the slot count each
            // invitation shows, so a room with no invitees keeps its creator alone and never
            // connects, unlike the SDK, which fills the open slots.
            int slots = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("max_automatch_players");
            Games.Invitations.pending(invitee).add(new Invitation(room.getRoomId(), Invitation.INVITATION_TYPE_REAL_TIME, room.participant(creator), room.participants, slots));
        }
        config.updateListener.onRoomCreated(CommonStatusCodes.SUCCESS, room);
        if (!config.invitees.isEmpty() && config.statusListener != null)
            config.statusListener.onPeerInvitedToRoom(room, config.invitees);
    }

    public void join(GoogleApiClient client, RoomConfig config) {
        Invitation invitation = Games.Invitations.take(client.getAccountName(), config.invitationId);
        Room room = invitation == null ? null : rooms.get(invitation.getInvitationId());
        if (room == null) {
            config.updateListener.onJoinedRoom(CommonStatusCodes.NOT_FOUND, null);
            return;
        }
        room.participant(client.getAccountName()).setStatus(Participant.STATUS_JOINED);
        joined.get(room.getRoomId()).put(client.getAccountName(), config);
        config.updateListener.onJoinedRoom(CommonStatusCodes.SUCCESS, room);
        tellOthers(room, client.getAccountName(), (peer, ids) -> peer.onPeerJoined(room, ids));
        connectIfReady(room);
    }

    /** Tells the room's other joined members, on their status listeners, what the player did. */
    private void tellOthers(Room room, String player, BiConsumer<RoomStatusUpdateListener, List<String>> event) {
        for (Map.Entry<String, RoomConfig> member : new ArrayList<>(joined.get(room.getRoomId()).entrySet()))
            if (!member.getKey().equals(player) && member.getValue().statusListener != null)
                event.accept(member.getValue().statusListener, Collections.singletonList(player));
    }

    /** Once no participant is left invited and two or more are joined, each joined member hears that the room is connected. */
    private void connectIfReady(Room room) {
        Map<String, RoomConfig> members = joined.get(room.getRoomId());
        if (room.getStatus() == Room.ROOM_STATUS_ACTIVE && members.size() >= 2)
            for (RoomConfig member : new ArrayList<>(members.values()))
                member.updateListener.onRoomConnected(CommonStatusCodes.SUCCESS, room);
    }

    public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        Room room = rooms.get(roomId);
        if (room == null || joined.get(roomId).remove(client.getAccountName()) == null) {
            listener.onLeftRoom(CommonStatusCodes.NOT_JOINED, roomId);
            return;
        }
        room.participant(client.getAccountName()).setStatus(Participant.STATUS_LEFT);
        listener.onLeftRoom(CommonStatusCodes.SUCCESS, roomId);
        tellOthers(room, client.getAccountName(), (peer, ids) -> peer.onPeerLeft(room, ids));
    }

    public void declineInvitation(GoogleApiClient client, String invitationId) {
        Invitation invitation = Games.Invitations.take(client.getAccountName(), invitationId);
        if (invitation == null)
            return;
        Room room = rooms.get(invitationId);
        room.participant(client.getAccountName()).setStatus(Participant.STATUS_DECLINED);
        tellOthers(room, client.getAccountName(), (peer, ids) -> peer.onPeerDeclined(room, ids));
        connectIfReady(room);
    }

    public void dismissInvitation(GoogleApiClient client, String invitationId) {
        Games.Invitations.take(client.getAccountName(), invitationId);
    }

    /** Hands the message to the recipient's listener: 0 where sender and recipient are joined in the room. */
    private int deliver(GoogleApiClient client, byte[] messageData, String roomId, String recipientId, boolean reliable) {
        Map<String, RoomConfig> members = joined.get(roomId);
        if (members == null || !members.containsKey(client.getAccountName()) || !members.containsKey(recipientId))
            return CommonStatusCodes.NOT_JOINED;
        // Messages reach the recipient's listener directly, with no network in between, so an
        // unreliable message is never lost or reordered in transit here.
        if (members.get(recipientId).messageListener != null)
            members.get(recipientId).messageListener.onRealTimeMessageReceived(new RealTimeMessage(client.getAccountName(), messageData, reliable));
        return CommonStatusCodes.SUCCESS;
    }

    public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
        int tokenId = ++lastTokenId;
        int statusCode = deliver(client, messageData, roomId, recipientParticipantId, true);
        // The sent callback runs before the token is returned. Code that stores the token only
        // after this call cannot yet match it in the callback.
        if (callback != null)
            callback.onRealTimeMessageSent(statusCode, tokenId, recipientParticipantId);
        return tokenId;
    }

    public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, List<String> recipientParticipantIds) {
        int statusCode = CommonStatusCodes.SUCCESS;
        for (String recipient : recipientParticipantIds) {
            int delivered = deliver(client, messageData, roomId, recipient, false);
            if (delivered != CommonStatusCodes.SUCCESS)
                statusCode = delivered;
        }
        return statusCode;
    }

    public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
        Map<String, RoomConfig> members = joined.get(roomId);
        if (members == null || !members.containsKey(client.getAccountName()))
            return CommonStatusCodes.NOT_JOINED;
        for (String recipient : members.keySet().toArray(new String[0]))
            if (!recipient.equals(client.getAccountName()))
                deliver(client, messageData, roomId, recipient, false);
        return CommonStatusCodes.SUCCESS;
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
        return new Intent("com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME").putExtra("minPlayers", minPlayers)
                .putExtra("maxPlayers", maxPlayers).putExtra("allowAutomatch", allowAutomatch);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM").putExtra("roomId", room.getRoomId())
                .putExtra("minParticipantsToStart", minParticipantsToStart);
    }
}
