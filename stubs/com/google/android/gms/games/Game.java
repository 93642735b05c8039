// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

import android.net.Uri;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The game's Play Games setup, read from the JSON file that the system property gms.games names. */
public final class Game {
    private static Game current;

    private final String path;
    private final JSONObject setup;

    private Game(String path, JSONObject setup) {
        this.path = path;
        this.setup = setup;
    }

    public static synchronized Game get() {
        String path = System.getProperty("gms.games", "stubs/play-games.json");
        if (current == null || !current.path.equals(path)) {
            try {
                current = new Game(path, new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("gms.games: cannot read the game's setup " + path, e);
            }
        }
        return current;
    }

    /** The setup's list under key: achievements, leaderboards, events or quests. */
    public JSONArray list(String key) {
        JSONArray list = setup.optJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    public int getAchievementTotalCount() {
        return list("achievements").length();
    }

    public int getLeaderboardCount() {
        return list("leaderboards").length();
    }

    public String getApplicationId() {
        return setup.optString("id");
    }

    public String getDescription() {
        return setup.optString("description");
    }

    public String getDeveloperName() {
        return setup.optString("developer");
    }

    public String getDisplayName() {
        return setup.optString("name");
    }

    /**
     * This stub returns null for every image, category and theme colour whatever the setup file
     * holds, while Play services returns the values registered for the game.
     */
    public Uri getFeaturedImageUri() {
        return null;
    }

    public String getFeaturedImageUrl() {
        return null;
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

    public String getPrimaryCategory() {
        return null;
    }

    public String getSecondaryCategory() {
        return null;
    }

    public String getThemeColor() {
        return null;
    }
}
