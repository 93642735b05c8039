// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** A match as one player (the viewer) sees it; the participant id is the player's id. */
public class TurnBasedMatch implements Cloneable, Parcelable {
    public static final int MATCH_STATUS_ACTIVE = 1;
    public static final int MATCH_STATUS_COMPLETE = 2;
    public static final int MATCH_STATUS_CANCELED = 4;
    public static final int MATCH_TURN_STATUS_INVITED = 0;
    public static final int MATCH_TURN_STATUS_MY_TURN = 1;
    public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
    public static final int MATCH_TURN_STATUS_COMPLETE = 3;

    private final String matchId;
    private final String creatorId;
    private final int matchNumber;
    private final Bundle autoMatchCriteria;
    private final long creationTimestamp = System.currentTimeMillis();
    final ArrayList<Participant> participants = new ArrayList<>();
    int status = MATCH_STATUS_ACTIVE;
    String pendingParticipantId;
    String lastUpdaterId;
    String rematchId;
    byte[] data;
    byte[] previousMatchData;
    int version = 1;
    long lastUpdatedTimestamp = creationTimestamp;
    private String viewer;

    TurnBasedMatch(String matchId, int matchNumber, String creatorId, Bundle autoMatchCriteria) {
        this.matchId = matchId;
        this.matchNumber = matchNumber;
        this.creatorId = creatorId;
        this.autoMatchCriteria = autoMatchCriteria;
    }

    /** This match as the player sees it. */
    TurnBasedMatch as(String playerId) {
        try {
            TurnBasedMatch view = (TurnBasedMatch) clone();
            view.viewer = playerId;
            return view;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    Participant participant(String participantId) {
        return Participant.find(participants, participantId);
    }

    public boolean canRematch() {
        return status == MATCH_STATUS_COMPLETE && rematchId == null;
    }

    /**
     * The slot count here is the criteria's maximum and never shrinks, where the SDK counts the
     * auto-match slots still open.
     */
    public int getAvailableAutoMatchSlots() {
        return autoMatchCriteria == null ? 0 : autoMatchCriteria.getInt("max_automatch_players");
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public int getMatchNumber() {
        return matchNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getTurnStatus() {
        Participant participant = participant(viewer);
        if (participant != null && participant.getStatus() == Participant.STATUS_INVITED)
            return MATCH_TURN_STATUS_INVITED;
        if (status != MATCH_STATUS_ACTIVE)
            return MATCH_TURN_STATUS_COMPLETE;
        return viewer.equals(pendingParticipantId) ? MATCH_TURN_STATUS_MY_TURN : MATCH_TURN_STATUS_THEIR_TURN;
    }

    public int getVariant() {
        return 0;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Always false here, while the SDK reports true for a match with local changes that have not
     * yet reached the server.
     */
    public boolean isLocallyModified() {
        return false;
    }

    public Bundle getAutoMatchCriteria() {
        return autoMatchCriteria;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return null;
    }

    /**
     * Always null here, as getDescription is, where the SDK gives a participant and a text that
     * describe the match to the viewer.
     */
    public Participant getDescriptionParticipant() {
        return null;
    }

    public ArrayList<String> getParticipantIds() {
        return Participant.ids(participants);
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public String getPendingParticipantId() {
        return pendingParticipantId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLastUpdaterId() {
        return lastUpdaterId;
    }

    public byte[] getPreviousMatchData() {
        return previousMatchData;
    }

    public String getRematchId() {
        return rematchId;
    }

    public Game getGame() {
        return Game.get();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the id crosses a parcel: the match itself stays with the stand-in's server. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
    }
}
