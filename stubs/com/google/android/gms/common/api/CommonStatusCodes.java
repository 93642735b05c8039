// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.common.api;

/** The stand-in's status codes: 0 is success, every failure has its own code. */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int NOT_CONNECTED = 1;
    public static final int NOT_FOUND = 2;
    public static final int INVALID_STATE = 3;
    public static final int NOT_AUTHORIZED = 5;
    public static final int DATA_TOO_LARGE = 6;
    public static final int NOT_JOINED = 7;
}
