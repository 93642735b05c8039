// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each player's pending invitations, to rooms and to matches. */
public final class Invitations {
    private final Map<String, List<Invitation>> pending = new HashMap<>();

    public Invitations() {
    }

    /** The invitations waiting for a player. */
    public List<Invitation> pending(String playerId) {
        return pending.computeIfAbsent(playerId, player -> new ArrayList<>());
    }

    /** Removes a player's invitation and answers it, or null when the player has none of that id. */
    public Invitation take(String playerId, String invitationId) {
        for (Invitation invitation : pending(playerId))
            if (invitation.getInvitationId().equals(invitationId)) {
                pending(playerId).remove(invitation);
                return invitation;
            }
        return null;
    }

    /** Hands the listener the player's pending invitations at once. */
    public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        for (Invitation invitation : new ArrayList<>(pending(client.getAccountName())))
            listener.onInvitationReceived(invitation);
    }

    /** The inbox: the player's pending invitations by id as "items"; the one picked is answered under "itemKey". */
    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        Bundle items = new Bundle();
        for (Invitation invitation : pending(client.getAccountName()))
            items.putParcelable(invitation.getInvitationId(), invitation);
        return new Intent("com.google.android.gms.games.SHOW_INVITATIONS").putExtra("items", items).putExtra("itemKey", "invitation");
    }
}
