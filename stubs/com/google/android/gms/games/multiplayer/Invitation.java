// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;

import java.util.ArrayList;

/** An invitation to a room or a match; its id is the room's or the match's. */
public final class Invitation implements Parcelable {
    public static final int INVITATION_TYPE_REAL_TIME = 0;
    public static final int INVITATION_TYPE_TURN_BASED = 1;

    private final String invitationId;
    private final int invitationType;
    private final Participant inviter;
    private final ArrayList<Participant> participants;
    private final int availableAutoMatchSlots;
    private final long creationTimestamp = System.currentTimeMillis();

    public Invitation(String invitationId, int invitationType, Participant inviter, ArrayList<Participant> participants, int availableAutoMatchSlots) {
        this.invitationId = invitationId;
        this.invitationType = invitationType;
        this.inviter = inviter;
        this.participants = participants;
        this.availableAutoMatchSlots = availableAutoMatchSlots;
    }

    public int getAvailableAutoMatchSlots() {
        return availableAutoMatchSlots;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public int getInvitationType() {
        return invitationType;
    }

    public int getVariant() {
        return 0;
    }

    public Game getGame() {
        return Game.get();
    }

    public String getInvitationId() {
        return invitationId;
    }

    public Participant getInviter() {
        return inviter;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the id crosses a parcel: the invitation itself stays with the stand-in's server. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationId);
    }
}
