// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public final class Room {
    public static final int ROOM_STATUS_INVITING = 0;
    public static final int ROOM_STATUS_ACTIVE = 3;

    private final String roomId;
    private final String creatorId;
    final ArrayList<Participant> participants = new ArrayList<>();
    private final long creationTimestamp = System.currentTimeMillis();

    Room(String roomId, String creatorId) {
        this.roomId = roomId;
        this.creatorId = creatorId;
    }

    Participant participant(String participantId) {
        return Participant.find(participants, participantId);
    }

    public int getAutoMatchWaitEstimateSeconds() {
        return 0;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    /** Inviting while an invited player has not answered, else active. */
    public int getStatus() {
        // Only inviting or active is ever reported here. The SDK's auto-matching and connecting
        // states never occur.
        for (Participant participant : participants)
            if (participant.getStatus() == Participant.STATUS_INVITED)
                return ROOM_STATUS_INVITING;
        return ROOM_STATUS_ACTIVE;
    }

    public int getVariant() {
        return 0;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDescription() {
        return null;
    }

    public ArrayList<String> getParticipantIds() {
        return Participant.ids(participants);
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public String getRoomId() {
        return roomId;
    }
}
