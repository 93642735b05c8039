/*
 * Reports a failed remote-config fetch to the game listener as an onConfigLoadFail event carrying
 * the exception message.
 */
package com.google.service.firebase;

import com.google.android.gms.tasks.OnFailureListener;

final class FirebaseConfigLoadFailureListener implements OnFailureListener {
        private FirebasePlugin plugin;

        FirebaseConfigLoadFailureListener(FirebasePlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public final void onFailure(Exception exception) {
            // Requires setContext to have set gameListener before the fetch fails, since it is
            // read only at this point.
            plugin.gameListener.onGameEvent(0, "onConfigLoadFail", exception.getMessage());
        }
    }
