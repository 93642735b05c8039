/*
 * Reacts to a successful remote config fetch by activating the fetched values, then telling the
 * game listener through event code 0.
 */
package com.google.service.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

final class FirebaseConfigLoadSuccessListener implements OnSuccessListener{
        FirebaseConfigLoadSuccessListener(FirebasePlugin plugin) {
            this.plugin = plugin;
        }

        private FirebasePlugin plugin;

        @Override
        public final void onSuccess(Object obj) {
            // Activating first lets the game read the new values when it is notified.
            plugin.remoteConfig.activateFetched();
            plugin.gameListener.onGameEvent(0, "onConfigLoadSuccess", "");
        }
    }
