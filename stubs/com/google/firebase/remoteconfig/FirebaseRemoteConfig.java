// Stand-in for Firebase, not the SDK: see stubs/ in README.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The Remote Config server's values are the JSON file that the system property firebase.remoteconfig names. */
public final class FirebaseRemoteConfig {
    /** Out of developer mode, a fetch within this time of the last good one keeps its values. */
    private static final long CACHE_MILLIS = 12 * 60 * 60 * 1000L;
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis = -CACHE_MILLIS;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Unlike the SDK's fetch, which reaches the server in the background, this returns a task that
     * is already complete, so its listeners run during the addOn...Listener call itself.
     */
    public Task<Void> fetch() {
        if (!settings.isDeveloperModeEnabled() && System.currentTimeMillis() - lastFetchMillis < CACHE_MILLIS)
            return Task.forResult(null);
        String path = System.getProperty("firebase.remoteconfig");
        if (path == null)
            return Task.forException(new IOException("fetch failed: firebase.remoteconfig names no server values"));
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            Map<String, String> read = new HashMap<>();
            for (Iterator<String> keys = values.keys(); keys.hasNext();) {
                String key = keys.next();
                read.put(key, values.getString(key));
            }
            fetched = read;
            lastFetchMillis = System.currentTimeMillis();
            return Task.forResult(null);
        } catch (IOException | JSONException e) {
            // Failures come as IOException here, not as the SDK's
            // FirebaseRemoteConfigFetchException.
            return Task.forException(new IOException("fetch failed: cannot read " + path + ": " + e.getMessage(), e));
        }
    }

    /** Makes the last fetched values active; false when there are none not yet activated. */
    public boolean activateFetched() {
        if (fetched == null)
            return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key))
            return active.get(key);
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : "";
    }
}
