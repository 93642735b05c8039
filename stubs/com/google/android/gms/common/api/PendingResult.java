// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.common.api;

/** A result that is already there: the callback is called before setResultCallback returns. */
public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
