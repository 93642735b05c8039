// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange {
    public static final class Builder {
        private final SnapshotMetadataChange change = new SnapshotMetadataChange();

        public Builder setCoverImage(Bitmap coverImage) {
            change.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description) {
            change.description = description;
            return this;
        }

        /**
         * Returns one shared change each call; the SDK builds a new one.
         */
        public SnapshotMetadataChange build() {
            return change;
        }
    }

    Bitmap coverImage;
    String description;

    private SnapshotMetadataChange() {
    }
}
