// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.ArrayList;

public final class TurnBasedMatchConfig {
    public static final class Builder {
        private final TurnBasedMatchConfig config = new TurnBasedMatchConfig();

        private Builder() {
        }

        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            config.autoMatchCriteria = autoMatchCriteria;
            return this;
        }

        public Builder addInvitedPlayers(ArrayList<String> playerIds) {
            config.invitees.addAll(playerIds);
            return this;
        }

        /**
         * Gives back the same config on every call, so later setters change it, where Play Games'
         * build() makes a new config.
         */
        public TurnBasedMatchConfig build() {
            return config;
        }
    }

    Bundle autoMatchCriteria;
    final ArrayList<String> invitees = new ArrayList<>();

    private TurnBasedMatchConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        return RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask);
    }
}
