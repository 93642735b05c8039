// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.event;

import android.net.Uri;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

import org.json.JSONObject;

/** An event of the game's setup with one player's count. */
public final class Event {
    private final JSONObject setup;
    private final Player player;
    private final long value;

    Event(JSONObject setup, String playerId, long value) {
        this.setup = setup;
        this.player = new PlayerEntity(playerId);
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public boolean isVisible() {
        // Always false in this stub, while Play services reports whether the event is set to show
        // in event screens.
        return false;
    }

    public String getDescription() {
        return setup.optString("description");
    }

    public String getEventId() {
        return setup.optString("id");
    }

    public String getFormattedValue() {
        return String.valueOf(value);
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

    public Player getPlayer() {
        return player;
    }
}
