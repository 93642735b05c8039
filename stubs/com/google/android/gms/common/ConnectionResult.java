// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    private final String errorMessage;
    private final Intent resolution;

    public ConnectionResult(int errorCode, String errorMessage, Intent resolution) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /** Starts the resolution screen (the sign-in screen) for result. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null)
            throw new IntentSender.SendIntentException("no resolution");
        // Launches the Intent directly in this stub, while Play services holds a PendingIntent and
        // starts its IntentSender with startIntentSenderForResult.
        activity.startActivityForResult(resolution, requestCode);
    }
}
