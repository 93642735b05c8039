// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.quest;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A quest's one milestone: an event to count up to a target, and a reward text. */
public final class Milestone {
    public static final int STATE_NOT_COMPLETED = 1;
    public static final int STATE_COMPLETED_NOT_CLAIMED = 2;
    public static final int STATE_CLAIMED = 3;

    private final JSONObject setup;
    long currentProgress;
    int state = STATE_NOT_COMPLETED;

    Milestone(JSONObject setup) {
        this.setup = setup;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getState() {
        return state;
    }

    public long getTargetProgress() {
        return setup.optLong("target");
    }

    public String getEventId() {
        return setup.optString("event");
    }

    public String getMilestoneId() {
        return setup.optString("id");
    }

    public byte[] getCompletionRewardData() {
        return setup.optString("reward").getBytes(StandardCharsets.UTF_8);
    }
}
