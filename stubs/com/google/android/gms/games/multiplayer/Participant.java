// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A player in a room or match; the participant id is the player's id. */
public final class Participant {
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_JOINED = 2;
    public static final int STATUS_DECLINED = 3;
    public static final int STATUS_LEFT = 4;

    private final String participantId;
    private int status;

    public Participant(String participantId, int status) {
        this.participantId = participantId;
        this.status = status;
    }

    /** The participant of that id among these, or null. */
    public static Participant find(List<Participant> participants, String participantId) {
        for (Participant participant : participants)
            if (participant.participantId.equals(participantId))
                return participant;
        return null;
    }

    public static ArrayList<String> ids(List<Participant> participants) {
        ArrayList<String> ids = new ArrayList<>();
        for (Participant participant : participants)
            ids.add(participant.participantId);
        return ids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Connected here means only a status of joined, while the SDK tracks the connection to the
     * room apart from the status.
     */
    public boolean isConnectedToRoom() {
        return status == STATUS_JOINED;
    }

    /**
     * The shown name is the participant id here, not the player's name.
     */
    public String getDisplayName() {
        return participantId;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public String getHiResImageUrl() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getParticipantId() {
        return participantId;
    }

    public ParticipantResult getResult() {
        return null;
    }
}
