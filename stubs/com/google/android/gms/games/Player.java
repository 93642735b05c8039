// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

import android.net.Uri;

/** A player: the Google account's name is both its id and its name. */
public class Player {
    private final String playerId;
    private final long retrievedTimestamp = System.currentTimeMillis();

    Player(String playerId) {
        this.playerId = playerId;
    }

    public long getLastPlayedWithTimestamp() {
        return 0;
    }

    public long getRetrievedTimestamp() {
        return retrievedTimestamp;
    }

    public String getBannerImageLandscapeUrl() {
        return null;
    }

    public Uri getBannerImageLandscapeUri() {
        return null;
    }

    public String getBannerImagePortraitUrl() {
        return null;
    }

    public Uri getBannerImagePortraitUri() {
        return null;
    }

    /**
     * The display name, name and id are all the account name in this stub, while Play services
     * gives a player an id separate from its name.
     */
    public String getDisplayName() {
        return playerId;
    }

    public String getHiResImageUrl() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public PlayerLevelInfo getLevelInfo() {
        return null;
    }

    public String getName() {
        return playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTitle() {
        return null;
    }

    public boolean isMuted() {
        return false;
    }
}
