// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

import org.json.JSONObject;

/** One player's achievement, made from its entry in the game's setup. */
public final class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;

    private final JSONObject setup;
    private final Player player;
    int state;
    int currentSteps;

    Achievement(JSONObject setup, String playerId) {
        this.setup = setup;
        this.player = new PlayerEntity(playerId);
        state = setup.optBoolean("hidden") ? STATE_HIDDEN : STATE_REVEALED;
    }

    public int getType() {
        return getTotalSteps() > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getTotalSteps() {
        return setup.optInt("steps");
    }

    /**
     * Plain digits from String.valueOf, where Play Games formats the steps for the user's locale.
     */
    public String getFormattedCurrentSteps() {
        return String.valueOf(currentSteps);
    }

    public String getFormattedTotalSteps() {
        return String.valueOf(getTotalSteps());
    }

    public int getState() {
        return state;
    }

    public long getXpValue() {
        return setup.optLong("xp");
    }

    public String getAchievementId() {
        return setup.optString("id");
    }

    public String getDescription() {
        return setup.optString("description");
    }

    public String getName() {
        return setup.optString("name");
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * The four image getters give null in this stub, where Play Games gives the achievement's
     * images.
     */
    public Uri getRevealedImageUri() {
        return null;
    }

    public String getRevealedImageUrl() {
        return null;
    }

    public Uri getUnlockedImageUri() {
        return null;
    }

    public String getUnlockedImageUrl() {
        return null;
    }
}
