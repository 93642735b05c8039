/*
 * Drives the FirebasePlugin singleton and AnalyticPlugin the way Unity calls them, and checks
 * results two ways: through the listener's recorded events and through Robolectric's captured log
 * lines. setUp hands the shared singleton a fresh Activity and a new recording listener before
 * every test. Remote Config is checked against JSON defaults and against fetched values whose
 * source is the firebase.remoteconfig system property. Crash reports and analytics events are
 * checked by the newest message logged under a tag.
 */
package com.google.service.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.google.service.analytics.AnalyticPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Remote Config, crash reports and Analytics, as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePluginTest {
    /**
     * Each listener callback as event and message joined by a space, without the code; the newest
     * entry is last.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FirebasePlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = FirebasePlugin.getInstance();
        plugin.setContext(activity, (code, event, message) -> events.add(event + " " + message));
        plugin.setDeveloperModeEnabled(true);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Null when nothing was logged under the tag, otherwise the newest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void remoteConfigAnswersTheDefaultThenTheFetchedValue() {
        // Defaults are a JSON object, and values read back as strings, so 10 reads as "10".
        plugin.setDefaultConfig("{\"max_level\": 10, \"mode\": \"easy\"}");
        assertEquals("10", plugin.getConfig().getString("max_level"));
        // The success event is recorded by the time loadConfig returns; its empty message leaves
        // the trailing space after the event name.
        plugin.loadConfig();
        assertEquals("onConfigLoadSuccess ", events.get(events.size() - 1));
        // The fetched value 30 replaces the default 10, mode keeps its default easy, and an
        // unknown key reads as an empty string.
        assertEquals("30", plugin.getConfig().getString("max_level"));
        assertEquals("easy", plugin.getConfig().getString("mode"));
        assertEquals("", plugin.getConfig().getString("absent"));
    }

    @Test
    public void failedLoadTellsWhy() {
        String server = System.getProperty("firebase.remoteconfig");
        // Points the fetch at a missing source; finally restores the saved value so later tests
        // fetch normally.
        System.setProperty("firebase.remoteconfig", "no-such-values.json");
        try {
            plugin.loadConfig();
        } finally {
            System.setProperty("firebase.remoteconfig", server);
        }
        // The failure message must name the missing source, and the event itself is printed when
        // the assertion fails.
        assertTrue(events.get(events.size() - 1), events.get(events.size() - 1).startsWith("onConfigLoadFail ") && events.get(events.size() - 1).contains("no-such-values.json"));
    }

    @Test
    public void crashReportCarriesTheLoggedLines() {
        // Both the logCat line and the logCrash text reach the non-fatal report, in the order they
        // were logged, while logCat also writes the line under its own tag.
        plugin.logCat(Log.INFO, "Game", "level loaded");
        plugin.logCrash("boss fight");
        plugin.logException("boss crashed");
        assertEquals("level loaded", lastLog("Game"));
        assertEquals("non-fatal report: java.lang.Exception: boss crashed logs: [level loaded, boss fight]", lastLog("FirebaseCrash"));
    }

    @Test
    public void analyticsEventKeepsEachParamsJsonType() {
        AnalyticPlugin analytics = AnalyticPlugin.getInstance(activity);
        analytics.setUserId("u-42");
        // Each JSON value keeps a matching Java type: 3 is Integer, 9000000000 is too big for int
        // and so Long, 12.5 is Double, true is Boolean, and the array becomes its text [1] as a
        // String. The params print sorted by key.
        analytics.logEvent("level_up", "{\"level\": 3, \"name\": \"Desert\", \"score\": 12.5, \"big\": 9000000000, \"hard\": true, \"tags\": [1]}");
        assertEquals("event level_up {big=9000000000 (Long), hard=true (Boolean), level=3 (Integer), name=Desert (String), score=12.5 (Double), tags=[1] (String)}"
                + " userId=u-42 userProperties={}", lastLog("FirebaseAnalytics"));

        // With collection off the event is dropped, not held: no line with level=4 appears even
        // after collection is turned back on.
        analytics.setAnalyticsCollectionEnabled(false);
        analytics.logEvent("level_up", "{\"level\": 4}");
        analytics.setAnalyticsCollectionEnabled(true);
        assertEquals(0, ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.contains("level=4")).count());
    }
}
