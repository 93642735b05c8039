// Stand-in for Google Play services, not the SDK: see stubs/ in README.
package com.google.android.gms.games.quest;

public interface QuestUpdateListener {
    void onQuestCompleted(Quest quest);
}
