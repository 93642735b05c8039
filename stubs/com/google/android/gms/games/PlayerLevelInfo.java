// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

/** Level info has no source in the stand-in: no player has one. */
public interface PlayerLevelInfo {
    long getCurrentXpTotal();

    long getLastLevelUpTimestamp();

    int getVersionCode();

    PlayerLevel getCurrentLevel();

    PlayerLevel getNextLevel();
}
