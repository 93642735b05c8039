// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

public final class PlayerEntity extends Player {
    public PlayerEntity(String playerId) {
        super(playerId);
    }

    /**
     * Always false in this stub, unlike Play services, which tells whether the player has the
     * image.
     */
    public boolean hasHiResImage() {
        return false;
    }

    public boolean hasIconImage() {
        return false;
    }
}
