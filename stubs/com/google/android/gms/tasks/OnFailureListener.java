// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
