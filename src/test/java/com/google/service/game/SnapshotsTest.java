/*
 * Saved games: a plugin signed in with backUpMode true opens a named snapshot, writes bytes with a
 * cover image file, then reopens it and reads them back. Each result reaches Unity as a JSON
 * status on the listener. The cover file has to exist on disk.
 */
package com.google.service.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapshotsTest extends PluginHarness {
    @Test
    public void savedGameIsWrittenReadBackAndListed() throws Exception {
        // writeSnapshot needs a real cover path; an empty temporary file is enough.
        File cover = File.createTempFile("cover", ".png");
        cover.deleteOnExit();
        GameUnityPlugin plugin = signIn("hal", true);
        plugin.openSnapshot("slot1", true, 1);
        assertTrue(lastJson("onOpenSnapshotResult").getJSONObject("status").getBoolean("isSuccess"));
        // A newly created snapshot reads back as zero bytes, not null.
        assertEquals(0, plugin.readSnapshot().length);

        plugin.writeSnapshot(cover.getPath(), "level=3".getBytes(StandardCharsets.UTF_8));
        JSONObject written = lastJson("onWriteSnapshotResult");
        assertTrue(written.getJSONObject("status").getBoolean("isSuccess"));
        assertTrue(written.getJSONObject("metadata").getString("description").startsWith("Modified: "));
        // After a write the snapshot is no longer open, so reading gives null until it is opened
        // again.
        assertNull(plugin.readSnapshot());

        plugin.openSnapshot("slot1", false, 1);
        // Reopening slot1 returns the written bytes, level=3.
        assertArrayEquals("level=3".getBytes(StandardCharsets.UTF_8), plugin.readSnapshot());
        plugin.loadSnapshots(false);
        assertEquals("slot1", lastJson("onLoadSnapshotsResult").getJSONArray("snapshots").getJSONObject(0).getString("uniqueName"));
    }

    @Test
    public void writeFailsBeforeOpenAndWithoutCoverImage() throws Exception {
        GameUnityPlugin plugin = signIn("ida", true);
        plugin.writeSnapshot("/no/such/cover.png", new byte[1]);
        JSONObject status = lastJson("onWriteSnapshotResult").getJSONObject("status");
        // With both a missing cover and nothing open, the open check wins: 4003 and snapshot not
        // opened.
        assertEquals(4003, status.getInt("statusCode"));
        assertEquals("snapshot not opened", status.getString("statusMessage"));

        plugin.openSnapshot("slot1", true, 1);
        plugin.writeSnapshot("/no/such/cover.png", new byte[1]);
        // Once the snapshot is open, a missing cover fails with its path in the message.
        assertEquals("fail:/no/such/cover.png not exists", lastJson("onWriteSnapshotResult").getJSONObject("status").getString("statusMessage"));
    }

    @Test
    public void savedGamesNeedBackUpMode() throws Exception {
        // Without backup mode, loadSnapshots fails and answers no snapshots field.
        GameUnityPlugin plugin = signIn("jo", false);
        plugin.loadSnapshots(false);
        assertFalse(lastJson("onLoadSnapshotsResult").getJSONObject("status").getBoolean("isSuccess"));
        assertFalse(lastJson("onLoadSnapshotsResult").has("snapshots"));
    }
}
