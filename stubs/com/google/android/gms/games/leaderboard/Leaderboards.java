// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Keeps each player's best score on every leaderboard; every time span and collection holds them all. */
public final class Leaderboards {
    public static final int TIME_SPAN_ALL_TIME = 2;
    public static final int PAGE_DIRECTION_PREV = 1;

    public static final class LoadScoresResult implements Result {
        private final Status status;
        private final Leaderboard leaderboard;
        private final LeaderboardScoreBuffer scores;

        LoadScoresResult(Status status, Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.status = status;
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public static final class LeaderboardMetadataResult implements Result {
        private final List<Leaderboard> leaderboards;

        LeaderboardMetadataResult(List<Leaderboard> leaderboards) {
            this.leaderboards = leaderboards;
        }

        @Override
        public Status getStatus() {
            return Status.OK;
        }

        public List<Leaderboard> getLeaderboards() {
            return leaderboards;
        }
    }

    /** leaderboard id -> player id -> {best score, when it was set} */
    private final Map<String, Map<String, long[]>> best = new HashMap<>();

    public Leaderboards() {
    }

    private static JSONObject setup(String leaderboardId) {
        for (int i = 0; i < Game.get().list("leaderboards").length(); i++)
            if (Game.get().list("leaderboards").optJSONObject(i).optString("id").equals(leaderboardId))
                return Game.get().list("leaderboards").optJSONObject(i);
        return null;
    }

    private List<LeaderboardScore> ranked(JSONObject setup) {
        boolean smallerIsBetter = setup.optBoolean("smallerIsBetter");
        // Scores are not split by time span or collection in this stub, so every view lists each
        // player's best, while Play services keeps daily, weekly, all-time, social and public
        // scores apart.
        List<Map.Entry<String, long[]>> entries = new ArrayList<>(best.getOrDefault(setup.optString("id"), new HashMap<>()).entrySet());
        entries.sort(Comparator.comparingLong(entry -> smallerIsBetter ? entry.getValue()[0] : -entry.getValue()[0]));
        List<LeaderboardScore> scores = new ArrayList<>();
        for (Map.Entry<String, long[]> entry : entries)
            scores.add(new LeaderboardScore(scores.size() + 1, entry.getValue()[0], entry.getValue()[1], entry.getKey()));
        return scores;
    }

    private Leaderboard leaderboard(GoogleApiClient client, JSONObject setup, int timeSpan, int collection) {
        List<LeaderboardScore> scores = ranked(setup);
        LeaderboardScore playerScore = null;
        for (LeaderboardScore score : scores)
            if (score.getScoreHolder().getPlayerId().equals(client.getAccountName()))
                playerScore = score;
        return new Leaderboard(setup, new LeaderboardVariant(timeSpan, collection, scores.size(), playerScore));
    }

    private PendingResult<LoadScoresResult> page(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int start, int maxResults) {
        JSONObject setup = setup(leaderboardId);
        if (setup == null)
            return new PendingResult<>(new LoadScoresResult(new Status(CommonStatusCodes.NOT_FOUND, "no leaderboard " + leaderboardId), null, null));
        List<LeaderboardScore> scores = ranked(setup);
        start = Math.max(0, Math.min(start, scores.size()));
        // maxResults is not checked in this stub, while Play services accepts only 1 to 25 scores
        // per page.
        List<LeaderboardScore> page = new ArrayList<>(scores.subList(start, Math.min(scores.size(), start + maxResults)));
        return new PendingResult<>(new LoadScoresResult(Status.OK, leaderboard(client, setup, timeSpan, collection),
                new LeaderboardScoreBuffer(leaderboardId, timeSpan, collection, start, page)));
    }

    /**
     * Stored at once in memory for the account in this stub, while Play services submits the score
     * to its servers in the background.
     */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        JSONObject setup = setup(leaderboardId);
        if (setup == null)
            return;
        long[] kept = best.computeIfAbsent(leaderboardId, id -> new HashMap<>()).get(client.getAccountName());
        if (kept == null || (setup.optBoolean("smallerIsBetter") ? score < kept[0] : score > kept[0]))
            best.get(leaderboardId).put(client.getAccountName(), new long[] {score, System.currentTimeMillis()});
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return page(client, leaderboardId, span, leaderboardCollection, 0, maxResults);
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        int start = 0;
        JSONObject setup = setup(leaderboardId);
        if (setup != null) {
            LeaderboardVariant variant = leaderboard(client, setup, span, leaderboardCollection).getVariants().get(0);
            if (variant.hasPlayerInfo())
                start = (int) variant.getPlayerRank() - 1 - maxResults / 2;
        }
        return page(client, leaderboardId, span, leaderboardCollection, start, maxResults);
    }

    /** The page after (direction 0) or before (PAGE_DIRECTION_PREV) the buffer. */
    public PendingResult<LoadScoresResult> loadMoreScores(GoogleApiClient client, LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        int start = pageDirection == PAGE_DIRECTION_PREV ? buffer.start - maxResults : buffer.start + buffer.getCount();
        return page(client, buffer.leaderboardId, buffer.timeSpan, buffer.collection, start, maxResults);
    }

    public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client, boolean forceReload) {
        List<Leaderboard> leaderboards = new ArrayList<>();
        for (int i = 0; i < Game.get().list("leaderboards").length(); i++)
            leaderboards.add(leaderboard(client, Game.get().list("leaderboards").optJSONObject(i), TIME_SPAN_ALL_TIME, 0));
        return new PendingResult<>(new LeaderboardMetadataResult(leaderboards));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }
}
