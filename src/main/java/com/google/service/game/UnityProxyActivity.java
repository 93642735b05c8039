/*
 * Hosts Play Games screens for the plugin and relays their outcome back to it. onCreate reads a
 * request code and argument bundle from the launching intent and starts the matching Games intent
 * for result under that code. onActivityResult routes on the code, turning the returned intent
 * into plugin calls or game events, then sets the result and finishes. Sign-in differs: it is
 * requested as Resolution but answered as Signin.
 */
package com.google.service.game;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

public class UnityProxyActivity extends Activity {

	/**
	 * Arguments of an InviteTurnBasedPlayer request, kept from onCreate because the picker result
	 * returns only the chosen players; null otherwise.
	 */
	private Bundle pendingAutoMatchExtras;
	
	/**
	 * Each block handles one request code; afterwards the result code is passed back to this
	 * activity's caller and the activity closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		// sign-in resolution
		if (requestCode == ActivityList.Signin) {
			if (resultCode == RESULT_OK) {
				// The resolution only clears the sign-in obstacle, so the client is connected
				// again.
				GameUnityPlugin.getInstance().getApiClient().connect();
			}else{
				if(GameUnityPlugin.getInstance().getListener() != null){
					// Failure is reported only when a listener is set, with the raw result code
					// and the returned extras, or null when no intent came back.
					GameUnityPlugin.getInstance().getListener().onGameEvent(resultCode, "onLoginFail",JsonUtil.toJSON(data == null ? null : data.getExtras()).toString());
				}
			}
		}
		// snapshot selection
		if(requestCode == ActivityList.Snapshots){
			if(resultCode == RESULT_OK && data != null && data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")){
				SnapshotMetadata snapshotMetadata = data.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
				GameUnityPlugin.getInstance().sendGameEvent("onSelectedSnapshot", JsonUtil.toJSON(snapshotMetadata));
			}else {
				// A cancel, a missing intent or an intent without metadata all end here, with the
				// result code as payload.
				GameUnityPlugin.getInstance().sendGameEvent("onCanncelSnapshot", resultCode);
			}
		}
		// real-time opponent selection
		if(requestCode == ActivityList.InviteRealTimePlayer){
			if(data!=null &&  data.hasExtra("players")){
				// Both paths pass the raw result code, so a cancelled picker still reaches
				// handleRoomCreation, with a null player list.
				GameUnityPlugin.getInstance().handleRoomCreation(resultCode, data.getStringArrayListExtra("players"));
			}else {
				GameUnityPlugin.getInstance().handleRoomCreation(resultCode, null);
			}
		}
		// waiting room
		if(requestCode == ActivityList.RoomWaiting ){
			// Leaving through the waiting room also leaves the plugin's room; the result code is
			// then reported as a string in every case.
			if(resultCode == GamesActivityResultCodes.RESULT_LEFT_ROOM){
				GameUnityPlugin.getInstance().leaveRoom();
			}
			GameUnityPlugin.getInstance().sendGameEvent("onRoomWaitingChange", resultCode+"");
		}
		// invitation inbox
		if(requestCode == ActivityList.RealTimeInvitations){
			if(resultCode == RESULT_OK && data.hasExtra("invitation")){
				Invitation invitation = data.getExtras().getParcelable("invitation");
				GameUnityPlugin.getInstance().getListener().onGameEvent(resultCode, "onInvitationSelectedResult",JsonUtil.toJSON(invitation).toString());
			}else{
				GameUnityPlugin.getInstance().getListener().onGameEvent(resultCode, "onInvitationSelectedResult", "fail");
			}
		}
		// turn-based match inbox
		if(requestCode == ActivityList.TurnBasedMatches){
			if(resultCode == RESULT_OK && data.hasExtra("turn_based_match")){
				TurnBasedMatch match = data.getParcelableExtra("turn_based_match");
				GameUnityPlugin.getInstance().sendGameEvent("onMatchSelectedResult", JsonUtil.toJSON(match));
			}else{
				GameUnityPlugin.getInstance().getListener().onGameEvent(resultCode, "onMatchSelectedResult", "fail");
			}
		}
		// turn-based opponent selection
		if(requestCode == ActivityList.InviteTurnBasedPlayer){
			if(resultCode == RESULT_OK){   
				ArrayList<String> players = data.getStringArrayListExtra("players");
				// Limits and mask come from the saved bundle, not the returned intent; e.g. a
				// request with min 1, max 3 and mask 0 creates the match with those values plus
				// the picked player IDs.
				int maxAutoMatchPlayers = pendingAutoMatchExtras.getInt("max_automatch_players");
				int minAutoMatchPlayers = pendingAutoMatchExtras.getInt("min_automatch_players");
				long mask = pendingAutoMatchExtras.getLong("mask");
				GameUnityPlugin.getInstance().createTurnBasedMatchWithInvitees(minAutoMatchPlayers, maxAutoMatchPlayers, mask, players);
			}else{
				GameUnityPlugin.getInstance().getListener().onGameEvent(resultCode, "onInviteTurnbasedPlayerResult", "fail");
			}
			// Cleared whether or not a match was created, so a later request cannot reuse old
			// limits.
			pendingAutoMatchExtras = null;
		}
		setResult(resultCode);
		finish();
	}
	
	
	/**
	 * Dispatches on the code under REQUEST_CODE_KEY, which defaults to -1 when absent; the codes
	 * that take arguments read them from the bundle, whose keys the launcher must set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleApiClient apiClient = GameUnityPlugin.getInstance().getApiClient();
		Intent intent = getIntent();
		int code = intent.getIntExtra(ActivityList.REQUEST_CODE_KEY, -1);
		Bundle bundle = intent.getBundleExtra(ActivityList.REQUEST_CODE_BUNDLE);
		if(code == ActivityList.Achievements){
			startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient),code);
		}else if(code == ActivityList.Leaderboard){
			String leaderboardId = bundle.getString("leaderboardID");
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderboardId),code);
		}else if(code == ActivityList.Leaderboards){
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient),code);
		}else if(code == ActivityList.Quest){
			String questID = bundle.getString("questID");
			startActivityForResult(Games.Quests.getQuestIntent(apiClient, questID), code);
		}else if(code == ActivityList.Quests){
			int[] selectedQuests = bundle.getIntArray("quests");
			startActivityForResult(Games.Quests.getQuestsIntent(apiClient, selectedQuests), code);
		}else if(code == ActivityList.Resolution){
			ConnectionResult result = GameUnityPlugin.getInstance().getConnectionResult();
			// Only a resolvable SIGN_IN_REQUIRED error is resolved; any other stored result closes
			// the proxy without a screen.
			if(result!=null && result.hasResolution()  && result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED ){
				try {
					result.startResolutionForResult(this, ActivityList.Signin);
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
					// A resolution that cannot launch is handled as a cancelled sign-in:
					// onLoginFail with no extras, then finish.
					onActivityResult(ActivityList.Signin, RESULT_CANCELED, null);
				}
			}else{
				finish();
			}
		}else if(code == ActivityList.Snapshots){
			String title = bundle.getString("title");
			boolean allowAdd = bundle.getBoolean("allowAdd");
			boolean allowDelete = bundle.getBoolean("allowDelete");
			int maxCount = bundle.getInt("maxCount");
			startActivityForResult(Games.Snapshots.getSelectSnapshotIntent(apiClient, title, allowAdd, allowDelete, maxCount),code);
		}else if(code == ActivityList.InviteRealTimePlayer){
			int minPlayers = bundle.getInt("min_automatch_players");
			int maxPlayers = bundle.getInt("max_automatch_players");
			boolean allowAutomatch = bundle.getBoolean("allowAutomatch");
			startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(apiClient, minPlayers, maxPlayers,allowAutomatch),code);
		}else if(code == ActivityList.RoomWaiting){
			int min = bundle.getInt("minToStart");
			startActivityForResult(Games.RealTimeMultiplayer.getWaitingRoomIntent(apiClient, GameUnityPlugin.getInstance().getCurrentRoom(), min), code);
		}else if(code == ActivityList.RealTimeInvitations){
			startActivityForResult(Games.Invitations.getInvitationInboxIntent(apiClient), code);
		}else if(code == ActivityList.TurnBasedMatches){
			startActivityForResult(Games.TurnBasedMultiplayer.getInboxIntent(apiClient), code);
		}else if(code == ActivityList.InviteTurnBasedPlayer){
			int maxPlayers = bundle.getInt("max_automatch_players");
			int minPlayers = bundle.getInt("min_automatch_players");
			boolean allowAutomatch = bundle.getBoolean("allowAutomatch");
			// Read back in onActivityResult once players are picked.
			this.pendingAutoMatchExtras = bundle;
			startActivityForResult(Games.TurnBasedMultiplayer.getSelectOpponentsIntent(apiClient, minPlayers, maxPlayers,allowAutomatch), code);
		}
	}
}
