/*
 * Covers signing in and out: with an account in gms.account the plugin connects at once, and with
 * none it opens the sign-in screen, whose answer decides the outcome. Calls made before any
 * sign-in are expected to send no event and to return fixed values.
 */
package com.google.service.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends PluginHarness {
    @Test
    public void signsInAsTheDeviceAccountAndOut() throws Exception {
        // The user info is JSON whose playerID is the account name.
        GameUnityPlugin plugin = signIn("sam", false);
        assertEquals("onConnectSuccess", last("onConnectSuccess")[1]);
        assertTrue(plugin.isConnected());
        assertEquals("sam", new JSONObject(plugin.getCurrentUserInfo()).getString("playerID"));

        plugin.loginOut();
        assertTrue(lastJson("onLoginoutResult").getBoolean("isSuccess"));
        assertFalse(plugin.isConnected());
        // After signing out, the user info is an empty JSON object.
        assertEquals("{}", plugin.getCurrentUserInfo());
    }

    @Test
    public void cancelledSignInScreenIsALoginFail() {
        GameUnityPlugin plugin = signInShared(null);
        assertEquals("com.google.android.gms.SIGN_IN", answer(Activity.RESULT_CANCELED).getAction());
        // The fail event carries the screen's result code, 0 for cancelled.
        assertEquals(String.valueOf(Activity.RESULT_CANCELED), last("onLoginFail")[0]);
        assertFalse(plugin.isConnected());
    }

    @Test
    public void signInScreenAnsweredOkReconnects() throws Exception {
        GameUnityPlugin plugin = signInShared(null);
        // The account is set only after the screen has opened, so the reconnect after RESULT_OK
        // has to read it again.
        System.setProperty("gms.account", "tess");
        answer(Activity.RESULT_OK);
        assertTrue(plugin.isConnected());
        assertEquals("tess", new JSONObject(plugin.getCurrentUserInfo()).getString("playerID"));
    }

    @Test
    public void callsBeforeSignInSendNothing() {
        // Has a context but never calls login.
        GameUnityPlugin plugin = new GameUnityPlugin();
        plugin.setContext(activity, listener);
        plugin.loadAchievements(false);
        plugin.openSnapshot("slot", true, 1);
        // Without sign-in, sending a message returns -1 and the match data size is a fixed 128.
        assertEquals(-1, plugin.sendReliableMessage(new byte[1], "room", "someone"));
        assertEquals(128, plugin.getMaxTurnBasedMatchDataSize());
        assertTrue(events.isEmpty());
    }
}
