// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.List;

/** A player's matches by turn status, and invitations to matches. */
public final class LoadMatchesResponse {
    final List<Invitation> invitations = new ArrayList<>();
    final List<TurnBasedMatch> myTurnMatches = new ArrayList<>();
    final List<TurnBasedMatch> theirTurnMatches = new ArrayList<>();
    final List<TurnBasedMatch> completedMatches = new ArrayList<>();

    LoadMatchesResponse() {
    }

    /**
     * Plain lists in this stub; Play services answers with buffers that must be released.
     */
    public List<Invitation> getInvitations() {
        return invitations;
    }

    public List<TurnBasedMatch> getMyTurnMatches() {
        return myTurnMatches;
    }

    public List<TurnBasedMatch> getTheirTurnMatches() {
        return theirTurnMatches;
    }

    public List<TurnBasedMatch> getCompletedMatches() {
        return completedMatches;
    }
}
