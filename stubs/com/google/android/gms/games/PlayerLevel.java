// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

/** Level info has no source in the stand-in: no player has one. */
public interface PlayerLevel {
    int getLevelNumber();

    long getMaxXp();

    long getMinXp();

    int getVersionCode();
}
