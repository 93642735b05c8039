// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.quest;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Quests {
    public static final class AcceptQuestResult implements Result {
        private final Status status;
        private final Quest quest;

        AcceptQuestResult(Status status, Quest quest) {
            this.status = status;
            this.quest = quest;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Quest getQuest() {
            return quest;
        }
    }

    public static final class ClaimMilestoneResult implements Result {
        private final Status status;
        private final Quest quest;

        ClaimMilestoneResult(Status status, Quest quest) {
            this.status = status;
            this.quest = quest;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public Quest getQuest() {
            return quest;
        }

        public Milestone getMilestone() {
            return quest == null ? null : quest.milestone;
        }
    }

    public static final class LoadQuestsResult implements Result {
        private final List<Quest> quests;

        LoadQuestsResult(List<Quest> quests) {
            this.quests = quests;
        }

        @Override
        public Status getStatus() {
            // Always OK here, and the quests come as a plain list where the SDK hands back a
            // QuestBuffer that must be released.
            return Status.OK;
        }

        public List<Quest> getQuests() {
            return quests;
        }
    }

    private final Map<String, Map<String, Quest>> byPlayer = new HashMap<>();
    private final Map<String, QuestUpdateListener> listeners = new HashMap<>();

    public Quests() {
    }

    /**
     * Each player's quests are built once from the game's setup on first use and kept for the life
     * of this object, so nothing is ever reloaded from a server.
     */
    private Map<String, Quest> of(GoogleApiClient client) {
        return byPlayer.computeIfAbsent(client.getAccountName(), player -> {
            Map<String, Quest> quests = new LinkedHashMap<>();
            for (int i = 0; i < Game.get().list("quests").length(); i++) {
                Quest quest = new Quest(Game.get().list("quests").optJSONObject(i));
                quests.put(quest.getQuestId(), quest);
            }
            return quests;
        });
    }

    public PendingResult<AcceptQuestResult> accept(GoogleApiClient client, String questId) {
        Quest quest = of(client).get(questId);
        if (quest == null)
            return new PendingResult<>(new AcceptQuestResult(new Status(CommonStatusCodes.NOT_FOUND, "no quest " + questId), null));
        if (quest.state != Quest.STATE_OPEN)
            return new PendingResult<>(new AcceptQuestResult(new Status(CommonStatusCodes.INVALID_STATE, "quest " + questId + " is not open"), quest));
        quest.state = Quest.STATE_ACCEPTED;
        quest.acceptedTimestamp = System.currentTimeMillis();
        return new PendingResult<>(new AcceptQuestResult(Status.OK, quest));
    }

    public PendingResult<ClaimMilestoneResult> claim(GoogleApiClient client, String questId, String milestoneId) {
        Quest quest = of(client).get(questId);
        if (quest == null || !quest.milestone.getMilestoneId().equals(milestoneId))
            return new PendingResult<>(new ClaimMilestoneResult(new Status(CommonStatusCodes.NOT_FOUND, "no milestone " + milestoneId + " in quest " + questId), null));
        if (quest.milestone.state != Milestone.STATE_COMPLETED_NOT_CLAIMED)
            return new PendingResult<>(new ClaimMilestoneResult(new Status(CommonStatusCodes.INVALID_STATE, "milestone " + milestoneId + " is not completed or already claimed"), quest));
        quest.milestone.state = Milestone.STATE_CLAIMED;
        return new PendingResult<>(new ClaimMilestoneResult(Status.OK, quest));
    }

    /**
     * sortOrder and forceReload are ignored here. Quests come in setup order, and each selector is
     * compared with a quest's state by number.
     */
    public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder, boolean forceReload) {
        List<Quest> quests = new ArrayList<>();
        for (Quest quest : of(client).values())
            if (Arrays.stream(questSelectors).anyMatch(state -> state == quest.state))
                quests.add(quest);
        return new PendingResult<>(new LoadQuestsResult(quests));
    }

    public PendingResult<LoadQuestsResult> loadByIds(GoogleApiClient client, boolean forceReload, String... questIds) {
        List<Quest> quests = new ArrayList<>();
        for (String id : questIds)
            if (of(client).containsKey(id))
                quests.add(of(client).get(id));
        return new PendingResult<>(new LoadQuestsResult(quests));
    }

    public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
        listeners.put(client.getAccountName(), listener);
    }

    /** Called by Events.increment: a milestone that reaches its target completes its quest. */
    public void onEventIncremented(GoogleApiClient client, String eventId, int amount) {
        for (Quest quest : of(client).values()) {
            Milestone milestone = quest.milestone;
            if (quest.state != Quest.STATE_ACCEPTED || !milestone.getEventId().equals(eventId))
                continue;
            milestone.currentProgress = Math.min(milestone.getTargetProgress(), milestone.currentProgress + amount);
            if (milestone.currentProgress == milestone.getTargetProgress()) {
                milestone.state = Milestone.STATE_COMPLETED_NOT_CLAIMED;
                quest.state = Quest.STATE_COMPLETED;
                if (listeners.containsKey(client.getAccountName()))
                    listeners.get(client.getAccountName()).onQuestCompleted(quest);
            }
        }
    }

    public Intent getQuestIntent(GoogleApiClient client, String questId) {
        return new Intent("com.google.android.gms.games.SHOW_QUEST").putExtra("questId", questId);
    }

    public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
        return new Intent("com.google.android.gms.games.SHOW_QUESTS").putExtra("questSelectors", questSelectors);
    }
}
