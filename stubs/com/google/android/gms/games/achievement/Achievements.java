// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Achievements {
    public static final class LoadAchievementsResult implements Result {
        private final List<Achievement> achievements;

        LoadAchievementsResult(List<Achievement> achievements) {
            this.achievements = achievements;
        }

        @Override
        public Status getStatus() {
            return Status.OK;
        }

        public List<Achievement> getAchievements() {
            return achievements;
        }
    }

    private final Map<String, Map<String, Achievement>> byPlayer = new HashMap<>();

    public Achievements() {
    }

    private Map<String, Achievement> of(GoogleApiClient client) {
        return byPlayer.computeIfAbsent(client.getAccountName(), player -> {
            Map<String, Achievement> achievements = new LinkedHashMap<>();
            for (int i = 0; i < Game.get().list("achievements").length(); i++) {
                Achievement achievement = new Achievement(Game.get().list("achievements").optJSONObject(i), player);
                achievements.put(achievement.getAchievementId(), achievement);
            }
            return achievements;
        });
    }

    /**
     * Changes apply at once to this in-memory map, kept per account, while Play services sends
     * them to its servers.
     */
    public void unlock(GoogleApiClient client, String id) {
        Achievement achievement = of(client).get(id);
        if (achievement != null) {
            achievement.state = Achievement.STATE_UNLOCKED;
            achievement.currentSteps = achievement.getTotalSteps();
        }
    }

    public void reveal(GoogleApiClient client, String id) {
        Achievement achievement = of(client).get(id);
        if (achievement != null && achievement.state == Achievement.STATE_HIDDEN)
            achievement.state = Achievement.STATE_REVEALED;
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        Achievement achievement = of(client).get(id);
        if (achievement != null)
            setSteps(client, id, achievement.currentSteps + numSteps);
    }

    public void setSteps(GoogleApiClient client, String id, int numSteps) {
        Achievement achievement = of(client).get(id);
        if (achievement == null || achievement.getType() != Achievement.TYPE_INCREMENTAL || numSteps <= achievement.currentSteps)
            return;
        achievement.currentSteps = Math.min(numSteps, achievement.getTotalSteps());
        if (achievement.currentSteps == achievement.getTotalSteps())
            achievement.state = Achievement.STATE_UNLOCKED;
    }

    /**
     * forceReload is ignored in this stub because the list always comes from the live in-memory
     * state, while Play services uses it to bypass its cached data.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        return new PendingResult<>(new LoadAchievementsResult(new ArrayList<>(of(client).values())));
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
}
