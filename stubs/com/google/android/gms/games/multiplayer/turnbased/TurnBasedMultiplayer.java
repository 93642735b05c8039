// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Matches of this process: only the player whose turn it is plays, and passes the turn on. */
public final class TurnBasedMultiplayer {
    public static final int MAX_MATCH_DATA_SIZE = 128 * 1024;

    public interface InitiateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface UpdateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface LeaveMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface LoadMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface CancelMatchResult extends Result {
        String getMatchId();
    }

    public interface LoadMatchesResult extends Result {
        LoadMatchesResponse getMatches();
    }

    private static final class Answer implements InitiateMatchResult, UpdateMatchResult, LeaveMatchResult, LoadMatchResult, CancelMatchResult, LoadMatchesResult {
        private final Status status;
        private final String matchId;
        private final TurnBasedMatch match;
        private final LoadMatchesResponse matches;

        Answer(Status status, String matchId, TurnBasedMatch match, LoadMatchesResponse matches) {
            this.status = status;
            this.matchId = matchId;
            this.match = match;
            this.matches = matches;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public String getMatchId() {
            return matchId;
        }

        @Override
        public TurnBasedMatch getMatch() {
            return match;
        }

        @Override
        public LoadMatchesResponse getMatches() {
            return matches;
        }
    }

    private final Map<String, TurnBasedMatch> matches = new LinkedHashMap<>();
    private final Map<String, Set<String>> dismissed = new HashMap<>();

    public TurnBasedMultiplayer() {
    }

    private static Answer answer(Status status, String matchId, TurnBasedMatch match, String viewer) {
        return new Answer(status, matchId, match == null ? null : match.as(viewer), null);
    }

    /** Why the player may not make this move, or null: it must be the player's turn (onTurn) or not. */
    private static String refusal(TurnBasedMatch match, String player, boolean onTurn) {
        if (match == null)
            return "no such match";
        if (match.status != TurnBasedMatch.MATCH_STATUS_ACTIVE)
            return "match " + match.getMatchId() + " is not active";
        if (match.participant(player) == null || match.participant(player).getStatus() != Participant.STATUS_JOINED)
            return player + " has not joined match " + match.getMatchId();
        if (onTurn != player.equals(match.pendingParticipantId))
            return onTurn ? "it is not " + player + "'s turn" : "it is " + player + "'s turn: leave during the turn";
        return null;
    }

    /** A move of the player's in an active match: new data, the turn passed to next, the match's and the player's new status. */
    private Answer move(GoogleApiClient client, String matchId, boolean onTurn, byte[] data, String next, int matchStatus, int playerStatus) {
        // Only the account name is read, with no check that the client is connected; Play Games
        // fails calls made on a client that is not connected.
        String player = client.getAccountName();
        TurnBasedMatch match = matches.get(matchId);
        String refusal = refusal(match, player, onTurn);
        if (refusal != null)
            return answer(new Status(match == null ? CommonStatusCodes.NOT_FOUND : CommonStatusCodes.INVALID_STATE, refusal), matchId, match, player);
        if (data != null && data.length > MAX_MATCH_DATA_SIZE)
            return answer(new Status(CommonStatusCodes.DATA_TOO_LARGE, "match data is over " + MAX_MATCH_DATA_SIZE + " bytes"), matchId, match, player);
        if (next != null && match.participant(next) == null)
            return answer(new Status(CommonStatusCodes.NOT_FOUND, next + " is not in match " + matchId), matchId, match, player);
        if (data != null) {
            match.previousMatchData = match.data;
            match.data = data;
        }
        if (onTurn) {
            match.pendingParticipantId = next;
            match.lastUpdaterId = player;
            match.version++;
        }
        match.status = matchStatus;
        match.participant(player).setStatus(playerStatus);
        match.lastUpdatedTimestamp = System.currentTimeMillis();
        return answer(Status.OK, matchId, match, player);
    }

    private TurnBasedMatch start(String creator, List<String> invitees, Bundle autoMatchCriteria) {
        TurnBasedMatch match = new TurnBasedMatch("match-" + (matches.size() + 1), matches.size() + 1, creator, autoMatchCriteria);
        matches.put(match.getMatchId(), match);
        match.participants.add(new Participant(creator, Participant.STATUS_JOINED));
        match.pendingParticipantId = creator;
        for (String invitee : invitees) {
            match.participants.add(new Participant(invitee, Participant.STATUS_INVITED));
            Games.Invitations.pending(invitee).add(new Invitation(match.getMatchId(), Invitation.INVITATION_TYPE_TURN_BASED,
                    match.participant(creator), match.participants, match.getAvailableAutoMatchSlots()));
        }
        return match;
    }

    /** An active match, the creator's turn; each invitee is invited and gets an invitation. */
    public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
        TurnBasedMatch match = start(client.getAccountName(), config.invitees, config.autoMatchCriteria);
        // The PendingResult already holds the answer, so a callback runs inside setResultCallback,
        // where Play Games calls it later, once the service answers.
        return new PendingResult<>(answer(Status.OK, match.getMatchId(), match, client.getAccountName()));
    }

    public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
        Invitation invitation = Games.Invitations.take(client.getAccountName(), invitationId);
        TurnBasedMatch match = invitation == null ? null : matches.get(invitationId);
        if (match == null)
            return new PendingResult<>(answer(new Status(CommonStatusCodes.NOT_FOUND, "no invitation " + invitationId), invitationId, null, null));
        match.participant(client.getAccountName()).setStatus(Participant.STATUS_JOINED);
        return new PendingResult<>(answer(Status.OK, invitationId, match, client.getAccountName()));
    }

    public void declineInvitation(GoogleApiClient client, String invitationId) {
        if (Games.Invitations.take(client.getAccountName(), invitationId) != null)
            matches.get(invitationId).participant(client.getAccountName()).setStatus(Participant.STATUS_DECLINED);
    }

    public void dismissInvitation(GoogleApiClient client, String invitationId) {
        Games.Invitations.take(client.getAccountName(), invitationId);
    }

    /** Hides the match from the player's lists. */
    public void dismissMatch(GoogleApiClient client, String matchId) {
        dismissed.computeIfAbsent(client.getAccountName(), player -> new HashSet<>()).add(matchId);
    }

    public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) {
        return new PendingResult<>(move(client, matchId, true, matchData, pendingParticipantId, TurnBasedMatch.MATCH_STATUS_ACTIVE, Participant.STATUS_JOINED));
    }

    public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String matchId, byte[] matchData) {
        return new PendingResult<>(move(client, matchId, true, matchData, null, TurnBasedMatch.MATCH_STATUS_COMPLETE, Participant.STATUS_JOINED));
    }

    public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient client, String matchId) {
        return new PendingResult<>(move(client, matchId, false, null, null, TurnBasedMatch.MATCH_STATUS_ACTIVE, Participant.STATUS_LEFT));
    }

    public PendingResult<LeaveMatchResult> leaveMatchDuringTurn(GoogleApiClient client, String matchId, String pendingParticipantId) {
        return new PendingResult<>(move(client, matchId, true, null, pendingParticipantId, TurnBasedMatch.MATCH_STATUS_ACTIVE, Participant.STATUS_LEFT));
    }

    public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient client, String matchId) {
        TurnBasedMatch match = matches.get(matchId);
        String refusal = match == null ? "no match " + matchId : refusal(match, client.getAccountName(), client.getAccountName().equals(match.pendingParticipantId));
        if (refusal != null)
            return new PendingResult<>(answer(new Status(match == null ? CommonStatusCodes.NOT_FOUND : CommonStatusCodes.INVALID_STATE, refusal), matchId, null, null));
        match.status = TurnBasedMatch.MATCH_STATUS_CANCELED;
        match.lastUpdatedTimestamp = System.currentTimeMillis();
        return new PendingResult<>(answer(Status.OK, matchId, null, null));
    }

    /** A new match of the same players, the caller's turn, from a completed match that has none yet. */
    public PendingResult<InitiateMatchResult> rematch(GoogleApiClient client, String matchId) {
        String player = client.getAccountName();
        TurnBasedMatch match = matches.get(matchId);
        if (match == null || match.participant(player) == null || !match.canRematch())
            return new PendingResult<>(answer(new Status(match == null ? CommonStatusCodes.NOT_FOUND : CommonStatusCodes.INVALID_STATE,
                    "match " + matchId + " can't be rematched by " + player), matchId, null, null));
        List<String> others = match.getParticipantIds();
        others.remove(player);
        TurnBasedMatch rematch = start(player, others, match.getAutoMatchCriteria());
        match.rematchId = rematch.getMatchId();
        return new PendingResult<>(answer(Status.OK, rematch.getMatchId(), rematch, player));
    }

    public PendingResult<LoadMatchResult> loadMatch(GoogleApiClient client, String matchId) {
        TurnBasedMatch match = matches.get(matchId);
        return new PendingResult<>(answer(match == null ? new Status(CommonStatusCodes.NOT_FOUND, "no match " + matchId) : Status.OK, matchId, match, client.getAccountName()));
    }

    public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int[] matchTurnStatuses) {
        return loadMatchesByStatus(client, 0, matchTurnStatuses);
    }

    /** The player's invitations (turn status 0) and matches (1 my turn, 2 their turn, 3 complete) of the statuses asked. */
    public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int invitationSortOrder, int[] matchTurnStatuses) {
        // invitationSortOrder goes unused and invitations come in the order they were added, where
        // Play Games sorts them by the order asked, most recent first or by social aggregation.
        String player = client.getAccountName();
        Set<Integer> asked = new HashSet<>();
        for (int status : matchTurnStatuses)
            asked.add(status);
        LoadMatchesResponse response = new LoadMatchesResponse();
        if (asked.contains(TurnBasedMatch.MATCH_TURN_STATUS_INVITED))
            for (Invitation invitation : Games.Invitations.pending(player))
                if (invitation.getInvitationType() == Invitation.INVITATION_TYPE_TURN_BASED)
                    response.invitations.add(invitation);
        for (TurnBasedMatch match : mine(player)) {
            int turnStatus = match.getTurnStatus();
            if (!asked.contains(turnStatus))
                continue;
            if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN)
                response.myTurnMatches.add(match);
            else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN)
                response.theirTurnMatches.add(match);
            else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE)
                response.completedMatches.add(match);
        }
        return new PendingResult<>(new Answer(Status.OK, null, null, response));
    }

    /** The matches the player has joined and not dismissed, as the player sees them. */
    private List<TurnBasedMatch> mine(String player) {
        List<TurnBasedMatch> mine = new ArrayList<>();
        for (TurnBasedMatch match : matches.values())
            if (match.participant(player) != null && match.participant(player).getStatus() == Participant.STATUS_JOINED
                    && !dismissed.getOrDefault(player, new HashSet<>()).contains(match.getMatchId()))
                mine.add(match.as(player));
        return mine;
    }

    /**
     * The client goes unused and the fixed constant comes back, where Play Games reads the limit
     * from the service.
     */
    public int getMaxMatchDataSize(GoogleApiClient client) {
        return MAX_MATCH_DATA_SIZE;
    }

    /** Hands the listener, at once, the matches where it is the player's turn. */
    public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) {
        // Delivers only the matches that are the player's turn right now and keeps no reference to
        // the listener, so later turns never reach it, unlike Play Games, which keeps the listener
        // and calls it on each update until it is unregistered.
        for (TurnBasedMatch match : mine(client.getAccountName()))
            if (match.getTurnStatus() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN)
                listener.onTurnBasedMatchReceived(match);
    }

    /** The inbox: the player's matches by id as "items"; the one picked is answered under "itemKey". */
    public Intent getInboxIntent(GoogleApiClient client) {
        Bundle items = new Bundle();
        for (TurnBasedMatch match : mine(client.getAccountName()))
            items.putParcelable(match.getMatchId(), match);
        return new Intent("com.google.android.gms.games.SHOW_MATCHES").putExtra("items", items).putExtra("itemKey", "turn_based_match");
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
        return new Intent("com.google.android.gms.games.SELECT_OPPONENTS_TURN_BASED").putExtra("minPlayers", minPlayers)
                .putExtra("maxPlayers", maxPlayers).putExtra("allowAutomatch", allowAutomatch);
    }
}
