// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
