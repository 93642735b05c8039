// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
    Players() {
    }

    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? new PlayerEntity(client.getAccountName()) : null;
    }
}
