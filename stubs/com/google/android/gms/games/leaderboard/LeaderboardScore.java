// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

/** A player's best score on a leaderboard, ranked from 1. */
public final class LeaderboardScore {
    private final long rank;
    private final long rawScore;
    private final long timestampMillis;
    private final Player scoreHolder;

    LeaderboardScore(long rank, long rawScore, long timestampMillis, String playerId) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.timestampMillis = timestampMillis;
        this.scoreHolder = new PlayerEntity(playerId);
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    /**
     * A plain decimal string in this stub, while Play services formats the display score by the
     * leaderboard's configured format, such as a time or a currency.
     */
    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.getDisplayName();
    }
}
