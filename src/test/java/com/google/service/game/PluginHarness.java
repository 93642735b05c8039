package com.google.service.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Does Unity's part for the tests: the game's Activity, and a listener that records each event. */
abstract class PluginHarness {
    /**
     * Each event is stored as {code, event, message}, with the code as a string.
     */
    final List<String[]> events = new ArrayList<>();
    final IGameListener listener = (code, event, message) -> events.add(new String[] {String.valueOf(code), event, message});
    Activity activity;

    @Before
    public void createActivity() {
        // A fresh Activity per test, so no started screen request carries over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A plugin of its own, signed in as account. */
    GameUnityPlugin signIn(String account, boolean backUpMode) {
        // A new instance rather than the shared one; screens and rooms report through the shared
        // one, so use signInShared for those.
        GameUnityPlugin plugin = new GameUnityPlugin();
        plugin.setContext(activity, listener);
        // The property must be set before login, which signs in as that account.
        System.setProperty("gms.account", account);
        plugin.login(backUpMode, false);
        return plugin;
    }

    /** The plugin Unity gets from getInstance(), which the screens and rooms report through, signed in as account (null: no account). */
    GameUnityPlugin signInShared(String account) {
        GameUnityPlugin plugin = GameUnityPlugin.getInstance();
        plugin.setContext(activity, listener);
        // Signing the shared plugin out first makes login sign in anew as the given account.
        plugin.loginOut();
        if (account == null)
            System.clearProperty("gms.account");
        else
            System.setProperty("gms.account", account);
        plugin.login(false, false);
        return plugin;
    }

    /** The last event of that name: its code and message. */
    String[] last(String event) {
        // Searches from the newest event; a missing one fails the test with the event count.
        for (int i = events.size() - 1; i >= 0; i--)
            if (events.get(i)[1].equals(event))
                return events.get(i);
        throw new AssertionError("no " + event + " in " + events.size() + " events");
    }

    JSONObject lastJson(String event) throws JSONException {
        return new JSONObject(last(event)[2]);
    }

    /** Android starts the UnityProxyActivity the plugin asked for; the screen it opened answers resultCode with these players,
     *  or, on a screen of the player's own items, with the item that the first one names; cancelled with no words, it answers no intent. */
    Intent answer(int resultCode, String... players) {
        // The plugin must have asked for a screen first; otherwise started is null.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        UnityProxyActivity proxy = Robolectric.buildActivity(UnityProxyActivity.class, started.intent).setup().get();
        Intent screen = shadowOf(proxy).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        Bundle items = screen.getBundleExtra("items");
        if (items != null && players.length > 0 && items.containsKey(players[0]))
            data.putExtra(screen.getStringExtra("itemKey"), (Parcelable) items.getParcelable(players[0]));
        else if (players.length > 0)
            data.putStringArrayListExtra("players", new ArrayList<>(Arrays.asList(players)));
        // Cancelled with no players returns null data, as a screen closed without a pick.
        shadowOf(proxy).receiveResult(screen, resultCode, resultCode == Activity.RESULT_CANCELED && players.length == 0 ? null : data);
        // Returns the screen's intent so tests can check its action and extras.
        return screen;
    }
}
