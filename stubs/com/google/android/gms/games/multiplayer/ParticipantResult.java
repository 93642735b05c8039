// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer;

/** Match results have no source in the stand-in: no participant has one. */
public interface ParticipantResult {
    int getPlacing();

    int getResult();

    String getParticipantId();
}
