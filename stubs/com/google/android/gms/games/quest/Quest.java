// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.quest;

import android.net.Uri;

import org.json.JSONObject;

/** One player's quest, made from its entry in the game's setup. */
public final class Quest {
    public static final int STATE_OPEN = 1;
    public static final int STATE_ACCEPTED = 2;
    public static final int STATE_COMPLETED = 3;

    private final JSONObject setup;
    final Milestone milestone;
    int state = STATE_OPEN;
    long acceptedTimestamp;

    Quest(JSONObject setup) {
        this.setup = setup;
        this.milestone = new Milestone(setup.optJSONObject("milestone"));
    }

    public long getAcceptedTimestamp() {
        return acceptedTimestamp;
    }

    /**
     * End timestamp, type and isEndingSoon are fixed at zero or false here, where the SDK reports
     * each quest's own.
     */
    public long getEndTimestamp() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return 0;
    }

    public Uri getBannerImageUri() {
        return null;
    }

    public String getBannerImageUrl() {
        return null;
    }

    public String getDescription() {
        return setup.optString("description");
    }

    public Uri getIconImageUri() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getName() {
        return setup.optString("name");
    }

    public String getQuestId() {
        return setup.optString("id");
    }

    public boolean isEndingSoon() {
        return false;
    }
}
