// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Each player's saved games on one device, so there are never conflicts. */
public final class Snapshots {
    public static final class OpenSnapshotResult implements Result {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public String getConflictId() {
            return null;
        }

        public Snapshot getConflictingSnapshot() {
            return null;
        }
    }

    public interface CommitSnapshotResult extends Result {
        SnapshotMetadata getSnapshotMetadata();
    }

    public interface DeleteSnapshotResult extends Result {
        String getSnapshotId();
    }

    public static final class LoadSnapshotsResult implements Result {
        private final Status status;
        private final List<SnapshotMetadata> snapshots;

        LoadSnapshotsResult(Status status, List<SnapshotMetadata> snapshots) {
            this.status = status;
            this.snapshots = snapshots;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public List<SnapshotMetadata> getSnapshots() {
            return snapshots;
        }
    }

    private static final Status NO_APP_FOLDER = new Status(CommonStatusCodes.NOT_AUTHORIZED, "saved games need Drive.SCOPE_APPFOLDER");

    /** player id -> unique name -> the committed snapshot */
    private final Map<String, Map<String, Snapshot>> saved = new HashMap<>();

    public Snapshots() {
    }

    private Map<String, Snapshot> of(GoogleApiClient client) {
        return saved.computeIfAbsent(client.getAccountName(), player -> new LinkedHashMap<>());
    }

    /**
     * conflictPolicy is ignored here, since each player keeps one copy per name. The SDK's
     * conflict case never comes up, and the result's conflict id and conflicting snapshot are
     * always null.
     */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfMissing, int conflictPolicy) {
        if (!client.hasScope(Drive.SCOPE_APPFOLDER))
            return new PendingResult<>(new OpenSnapshotResult(NO_APP_FOLDER, null));
        if (!of(client).containsKey(name) && !createIfMissing)
            return new PendingResult<>(new OpenSnapshotResult(new Status(CommonStatusCodes.NOT_FOUND, "no snapshot " + name), null));
        Snapshot stored = of(client).computeIfAbsent(name, n -> new Snapshot(new SnapshotMetadata(client.getAccountName(), n), new SnapshotContents(new byte[0])));
        return new PendingResult<>(new OpenSnapshotResult(Status.OK, new Snapshot(stored.getMetadata(), new SnapshotContents(stored.getSnapshotContents().data.clone()))));
    }

    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        Status status = Status.OK;
        if (!client.hasScope(Drive.SCOPE_APPFOLDER))
            status = NO_APP_FOLDER;
        else if (snapshot.getSnapshotContents().isClosed())
            status = new Status(CommonStatusCodes.INVALID_STATE, "snapshot " + snapshot.getMetadata().getUniqueName() + " is already closed");
        else {
            SnapshotMetadata metadata = snapshot.getMetadata();
            of(client).get(metadata.getUniqueName()).getSnapshotContents().data = snapshot.getSnapshotContents().data.clone();
            metadata.description = change.description;
            if (change.coverImage != null)
                metadata.coverImageAspectRatio = (float) change.coverImage.getWidth() / change.coverImage.getHeight();
            metadata.lastModifiedTimestamp = System.currentTimeMillis();
            snapshot.getSnapshotContents().closed = true;
        }
        Status answer = status;
        return new PendingResult<>(new CommitSnapshotResult() {
            @Override
            public Status getStatus() {
                return answer;
            }

            @Override
            public SnapshotMetadata getSnapshotMetadata() {
                return answer.isSuccess() ? snapshot.getMetadata() : null;
            }
        });
    }

    /**
     * forceReload is ignored here, and the metadata comes as a plain list rather than the SDK's
     * SnapshotMetadataBuffer.
     */
    public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
        if (!client.hasScope(Drive.SCOPE_APPFOLDER))
            return new PendingResult<>(new LoadSnapshotsResult(NO_APP_FOLDER, null));
        List<SnapshotMetadata> snapshots = new ArrayList<>();
        for (Snapshot snapshot : of(client).values())
            snapshots.add(snapshot.getMetadata());
        return new PendingResult<>(new LoadSnapshotsResult(Status.OK, snapshots));
    }

    /** The picker: the player's saved games by unique name as "items"; the one picked is answered under "itemKey". */
    public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        Bundle items = new Bundle();
        for (Snapshot snapshot : of(client).values())
            items.putParcelable(snapshot.getMetadata().getUniqueName(), snapshot.getMetadata());
        return new Intent("com.google.android.gms.games.SELECT_SNAPSHOT").putExtra("title", title).putExtra("allowAddButton", allowAddButton)
                .putExtra("allowDelete", allowDelete).putExtra("maxSnapshots", maxSnapshots)
                .putExtra("items", items).putExtra("itemKey", "com.google.android.gms.games.SNAPSHOT_METADATA");
    }
}
