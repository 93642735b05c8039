/*
 * Forwards analytics calls to a single lazily created FirebaseAnalytics client, held in a static
 * field next to the plugin singleton. Callers get the plugin through getInstance, which also binds
 * the analytics client on first use. They then log events or change collection, session and user
 * settings. Event parameters arrive as a JSON object string and are converted key by key into a
 * Bundle before logging.
 */
package com.google.service.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticPlugin {
    private static AnalyticPlugin instance;
    private static FirebaseAnalytics analytics;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static AnalyticPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticPlugin();
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return instance;
    }

    /**
     * Malformed JSON is caught and its stack trace printed, and no event is logged for that call.
     */
    public void logEvent(String eventName, String eventData) {
        try {
            JSONObject json = new JSONObject(eventData);
            Bundle bundle = new Bundle();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (json.get(key) instanceof String) {
                    bundle.putString(key, json.getString(key));
                } else if (json.get(key) instanceof Integer) {
                    bundle.putInt(key, json.getInt(key));
                } else if (json.get(key) instanceof Double) {
                    bundle.putDouble(key, json.getDouble(key));
                } else if (json.get(key) instanceof Long) {
                    bundle.putLong(key, json.getLong(key));
                } else if (json.get(key) instanceof Boolean) {
                    bundle.putBoolean(key, json.getBoolean(key));
                } else {
                    // Any other value type, such as a nested object or array, is stored as its
                    // text form, so {"tags":[1,2]} gives the string [1,2] under tags.
                    bundle.putString(key, json.get(key) + "");
                }
            }
            analytics.logEvent(eventName, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    public void setMinimumSessionDuration(long miliseconds) {
        analytics.setMinimumSessionDuration(miliseconds);
    }

    public void setSessionTimeoutDuration(long miliseconds) {
        analytics.setSessionTimeoutDuration(miliseconds);
    }

    public void setUserId(String id) {
        analytics.setUserId(id);
    }

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }
}
