// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

/** A page of a leaderboard's ranked scores; it knows where it stands, for loadMoreScores. */
public final class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
    final String leaderboardId;
    final int timeSpan;
    final int collection;
    final int start;
    final List<LeaderboardScore> scores;

    LeaderboardScoreBuffer(String leaderboardId, int timeSpan, int collection, int start, List<LeaderboardScore> scores) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.start = start;
        this.scores = scores;
    }

    public int getCount() {
        return scores.size();
    }

    @Override
    public Iterator<LeaderboardScore> iterator() {
        return scores.iterator();
    }
}
