// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Game;

import java.util.ArrayList;

import org.json.JSONObject;

/** A leaderboard of the game's setup, with one variant as the player sees it. */
public final class Leaderboard {
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    private final JSONObject setup;
    private final ArrayList<LeaderboardVariant> variants = new ArrayList<>();

    Leaderboard(JSONObject setup, LeaderboardVariant variant) {
        this.setup = setup;
        variants.add(variant);
    }

    public int getScoreOrder() {
        return setup.optBoolean("smallerIsBetter") ? SCORE_ORDER_SMALLER_IS_BETTER : SCORE_ORDER_LARGER_IS_BETTER;
    }

    public String getDisplayName() {
        return setup.optString("name");
    }

    public Game getGame() {
        return Game.get();
    }

    public Uri getIconImageUri() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getLeaderboardId() {
        return setup.optString("id");
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }
}
