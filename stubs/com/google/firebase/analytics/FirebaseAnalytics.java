// Stand-in for Firebase, not the SDK: see stubs/ in README.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** Analytics go to logcat: each event with its typed params, the user id and the user properties. */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private long minimumSessionDurationMillis;
    private long sessionTimeoutDurationMillis;
    private String userId;
    private final Map<String, String> userProperties = new TreeMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * A null bundle or a null bundle value throws here, unlike Firebase, which accepts null
     * params.
     */
    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled)
            return;
        StringBuilder typed = new StringBuilder();
        for (String key : new TreeSet<>(params.keySet()))
            typed.append(typed.length() == 0 ? "" : ", ").append(key).append('=').append(params.get(key))
                    .append(" (").append(params.get(key).getClass().getSimpleName()).append(')');
        Log.i(TAG, "event " + name + " {" + typed + "} userId=" + userId + " userProperties=" + userProperties);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public void setMinimumSessionDuration(long milliseconds) {
        minimumSessionDurationMillis = milliseconds;
        Log.i(TAG, "minimum session duration: " + minimumSessionDurationMillis + " ms");
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutDurationMillis = milliseconds;
        Log.i(TAG, "session timeout duration: " + sessionTimeoutDurationMillis + " ms");
    }

    public void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id: " + id);
    }

    public void setUserProperty(String name, String value) {
        // A null value is kept here, unlike Firebase, where a null value removes the property.
        userProperties.put(name, value);
        Log.i(TAG, "user property: " + name + "=" + value);
    }
}
