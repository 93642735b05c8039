// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

/** What is known of a saved game besides its data; committing changes it. */
public class SnapshotMetadata implements Parcelable {
    private final String uniqueName;
    private final Player owner;
    String description;
    float coverImageAspectRatio;
    long lastModifiedTimestamp = System.currentTimeMillis();

    SnapshotMetadata(String owner, String uniqueName) {
        this.owner = new PlayerEntity(owner);
        this.uniqueName = uniqueName;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public long getPlayedTime() {
        return 0;
    }

    public long getProgressValue() {
        return 0;
    }

    public float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    public Uri getCoverImageUri() {
        return null;
    }

    public String getCoverImageUrl() {
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public Game getGame() {
        return Game.get();
    }

    public Player getOwner() {
        return owner;
    }

    public String getSnapshotId() {
        return owner.getPlayerId() + "/" + uniqueName;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getTitle() {
        return uniqueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the id crosses a parcel: the saved game itself stays with the stand-in's server. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSnapshotId());
    }
}
