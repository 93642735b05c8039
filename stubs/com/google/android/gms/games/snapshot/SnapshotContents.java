// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** An open snapshot's own copy of its data, until commitAndClose closes it. */
public final class SnapshotContents {
    byte[] data;
    boolean closed;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public boolean isClosed() {
        return closed;
    }

    public byte[] readFully() throws IOException {
        if (closed)
            throw new IOException("snapshot contents are closed");
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        if (closed)
            return false;
        data = content.clone();
        return true;
    }
}
