// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/** Connects as the Google account on the device: the system property gms.account. */
public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            client.apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            client.scopes.add(scope);
            return this;
        }

        /**
         * Hands back the same client on every call in this stub, while the real builder makes a
         * new client on each build.
         */
        public GoogleApiClient build() {
            return client;
        }
    }

    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private final List<Api> apis = new ArrayList<>();
    private final List<Scope> scopes = new ArrayList<>();
    private String account;

    private GoogleApiClient() {
    }

    /**
     * Answers synchronously in this stub, calling the failure listeners or connection callbacks
     * before returning, while Play services connects in the background and calls them later on the
     * main thread.
     */
    public void connect() {
        if (isConnected())
            return;
        String deviceAccount = System.getProperty("gms.account");
        if (deviceAccount == null || deviceAccount.isEmpty()) {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, "sign-in required: no Google account on the device",
                    new Intent("com.google.android.gms.SIGN_IN").putExtra("apis", apis.toString()).putExtra("scopes", scopes.toString()));
            for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners))
                listener.onConnectionFailed(result);
            return;
        }
        account = deviceAccount;
        for (ConnectionCallbacks callback : new ArrayList<>(callbacks))
            callback.onConnected(null);
    }

    public void disconnect() {
        account = null;
    }

    public boolean isConnected() {
        return account != null;
    }

    /** Connecting answers at once, so the client is never left connecting. */
    public boolean isConnecting() {
        return false;
    }

    /** The signed-in account: the player's id and name. */
    public String getAccountName() {
        return account;
    }

    public boolean hasScope(Scope scope) {
        return scopes.contains(scope);
    }
}
