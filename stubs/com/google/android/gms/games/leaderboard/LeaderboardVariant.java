// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.leaderboard;

/** A leaderboard's scores for one time span and collection, with the player's rank and score in it. */
public final class LeaderboardVariant {
    private final int timeSpan;
    private final int collection;
    private final int numScores;
    private final LeaderboardScore playerScore;

    LeaderboardVariant(int timeSpan, int collection, int numScores, LeaderboardScore playerScore) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.playerScore = playerScore;
    }

    public int getCollection() {
        return collection;
    }

    public long getNumScores() {
        return numScores;
    }

    public long getPlayerRank() {
        return hasPlayerInfo() ? playerScore.getRank() : -1;
    }

    public long getRawPlayerScore() {
        return hasPlayerInfo() ? playerScore.getRawScore() : -1;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public String getDisplayPlayerRank() {
        return hasPlayerInfo() ? playerScore.getDisplayRank() : null;
    }

    public String getDisplayPlayerScore() {
        return hasPlayerInfo() ? playerScore.getDisplayScore() : null;
    }

    public boolean hasPlayerInfo() {
        return playerScore != null;
    }

    public String getPlayerScoreTag() {
        return null;
    }
}
