// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games;

/** Result codes a Play Games screen may answer besides RESULT_OK and RESULT_CANCELED. */
public final class GamesActivityResultCodes {
    public static final int RESULT_LEFT_ROOM = 10005;

    private GamesActivityResultCodes() {
    }
}
