// Stand-in for Firebase, not the SDK: see stubs/ in README.
package com.google.firebase.crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Crash reports go to logcat: a report carries the lines logged since the last one. */
public final class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";
    private static final List<String> lines = new ArrayList<>();

    private FirebaseCrash() {
    }

    public static synchronized void logcat(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        lines.add(message);
    }

    public static synchronized void log(String message) {
        lines.add(message);
    }

    public static synchronized void report(Throwable throwable) {
        Log.e(TAG, "non-fatal report: " + throwable + " logs: " + lines);
        lines.clear();
    }
}
