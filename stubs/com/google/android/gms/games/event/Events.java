// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Events {
    public static final class LoadEventsResult implements Result {
        private final List<Event> events;

        LoadEventsResult(List<Event> events) {
            this.events = events;
        }

        @Override
        public Status getStatus() {
            return Status.OK;
        }

        public List<Event> getEvents() {
            return events;
        }
    }

    private final Map<String, Map<String, Long>> counts = new HashMap<>();

    public Events() {
    }

    private Map<String, Long> of(GoogleApiClient client) {
        return counts.computeIfAbsent(client.getAccountName(), player -> new HashMap<>());
    }

    /** Adds to the player's count, and moves the milestones of the player's accepted quests on this event. */
    public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
        // Applied at once in this stub, quest milestones included, while Play services buffers
        // event increments and sends them to its servers later.
        of(client).merge(eventId, (long) incrementAmount, Long::sum);
        Games.Quests.onEventIncremented(client, eventId, incrementAmount);
    }

    public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
        return loadByIds(client, forceReload);
    }

    /** The events with these ids, or all of them when none are given. */
    public PendingResult<LoadEventsResult> loadByIds(GoogleApiClient client, boolean forceReload, String... eventIds) {
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < Game.get().list("events").length(); i++) {
            JSONObject setup = Game.get().list("events").optJSONObject(i);
            String id = setup.optString("id");
            if (eventIds.length == 0 || Arrays.asList(eventIds).contains(id))
                events.add(new Event(setup, client.getAccountName(), of(client).getOrDefault(id, 0L)));
        }
        return new PendingResult<>(new LoadEventsResult(events));
    }
}
