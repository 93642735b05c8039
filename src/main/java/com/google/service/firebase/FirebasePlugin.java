/*
 * Wraps remote configuration and crash reporting in a singleton. setContext stores the game
 * listener, while setDefaultConfig and setDeveloperModeEnabled prepare the remote config.
 * loadConfig then starts an asynchronous fetch whose success and failure are handled by separate
 * listener objects that are given this plugin. The failure listener reads gameListener, so
 * setContext should run before loadConfig.
 */
package com.google.service.firebase;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.service.game.IGameListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebasePlugin {
    private static FirebasePlugin instance;
    public static FirebasePlugin getInstance() {
        if (instance == null) {
            instance = new FirebasePlugin();
        }
        return instance;
    }

    protected IGameListener gameListener;
    private Activity activity;

    public FirebaseRemoteConfig getConfig() {
        return remoteConfig;
    }

    /**
     * Obtained when the singleton is constructed, so getConfig and every config method share this
     * one object.
     */
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private GoogleApiClient apiClient;

    public void loadConfig() {
        remoteConfig.fetch().addOnSuccessListener(new FirebaseConfigLoadSuccessListener(this))
                .addOnFailureListener(new FirebaseConfigLoadFailureListener(this));
    }

    public void logCat(int priority, String tag, String label) {
        FirebaseCrash.logcat(priority, tag, label);
    }

    public void logCrash(String log) {
        FirebaseCrash.log(log);
    }

    public void logException(String message) {
        FirebaseCrash.report(new Exception(message));
    }

    public void setContext(Activity activity, IGameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * Each top-level JSON key becomes a default holding its parsed value, e.g.
     * {"lives":3,"mode":"hard"} gives lives 3 and mode "hard"; on malformed JSON the stack trace
     * is printed and setDefaults is not called.
     */
    public void setDefaultConfig(String configMap) {
        try {
            JSONObject json = new JSONObject(configMap);
            HashMap<String, Object> defaults = new HashMap<>();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                defaults.put(key, json.get(key));
            }
            remoteConfig.setDefaults(defaults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds new settings on each call, so the only option set on them is the developer-mode flag.
     */
    public void setDeveloperModeEnabled(boolean enable) {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(enable).build();
        remoteConfig.setConfigSettings(settings);
    }
}
