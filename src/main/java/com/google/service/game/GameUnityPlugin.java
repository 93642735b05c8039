/*
 * Connects a host game to Google Play Games services and reports every outcome back as an event
 * name plus a string parameter to the IGameListener given in setContext. One shared instance from
 * getInstance holds the Activity, the GoogleApiClient built in login, and per-session state:
 * pending invite settings, the current room, the opened snapshot and the leaderboard page size.
 * Most public methods first check isConnected, then start a Games call whose result goes to a
 * callback object that receives this plugin. Screen-based features start UnityProxyActivity with a
 * request code and a Bundle instead. Connection, invitation, turn-based match and quest
 * notifications reach the listener through sendGameEvent.
 */
package com.google.service.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * login registers the instance on the client as connection callback and failure listener, and
 * onConnected registers it as the quest, invitation and match-update listener, so all of these
 * notifications arrive here.
 */
public class GameUnityPlugin implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnInvitationReceivedListener, OnTurnBasedMatchUpdateReceivedListener, QuestUpdateListener
{
	private Activity activity;
	private GoogleApiClient apiClient;
	/**
	 * Last failure seen by onConnectionFailed, readable through getConnectionResult; it is kept
	 * even after a later successful connect.
	 */
	private ConnectionResult connectionResult;
	/**
	 * Written by showInvitePanel and read once by handleRoomCreation, which clears it on every
	 * connected path, so a second room creation needs a fresh showInvitePanel call.
	 */
	private Bundle pendingExtras;
	//player 的分数榜
	protected LeaderboardScoreBuffer leaderboardBuffer;
	private IGameListener listener;
	//需要打开的snapshot
	protected Snapshot openedSnapshot;
	//每次加载分数榜分数的数量
	private int leaderboardPageSize;
	/**
	 * Set by RTGameListener when a room is created, joined or connected, and reset to null in
	 * onLeftRoom; leaveRoom and showRoomWaitingPanel do nothing while it is null.
	 */
	private Room currentRoom;

	public GameUnityPlugin()
	{}

	/**
	 * RTGameListener reaches the plugin only through getInstance, so setContext and login must be
	 * called on this instance rather than on one made with the public constructor, or room events
	 * go to a plugin with no listener.
	 */
	private static GameUnityPlugin instance = null;
	public static GameUnityPlugin getInstance()
	{
		if(null == instance)
			instance = new GameUnityPlugin();
		return instance;
	}

	/**
	 * The request code goes both into the intent extras and into startActivityForResult, so the
	 * proxy can read it and the result comes back under the same code; the extras Bundle is
	 * attached only when it is non-null.
	 */
	private void startProxyActivity(int requestCode, Bundle extras)
	{
		Intent intent = new Intent();
		intent.setClass(getActivity(), UnityProxyActivity.class);
		intent.putExtra(ActivityList.REQUEST_CODE_KEY, requestCode);
		if(null != extras)
			intent.putExtra(ActivityList.REQUEST_CODE_BUNDLE, extras);  
		getActivity().startActivityForResult(intent, requestCode);
	}

	private Activity getActivity()
	{
		return activity;
	}

	final Room getCurrentRoom()
	{
		return currentRoom;
	}

	/**
	 * A single new RTGameListener serves as room-update, message and room-status listener, so
	 * every event for the room is funnelled to the shared plugin instance.
	 */
	private static RoomConfig.Builder buildAutoMatchRoomConfig(int minPlayers, int maxPlayers, long exclusiveBitMask)
	{
		RTGameListener listener = new RTGameListener();
		Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minPlayers, maxPlayers, exclusiveBitMask);
		RoomConfig.Builder builder = RoomConfig.builder(listener);
		builder.setAutoMatchCriteria(autoMatchCriteria);
		builder.setMessageReceivedListener(listener);
		builder.setRoomStatusUpdateListener(listener);
		return builder;
	}

	/**
	 * A null invitees list gives a match built only from the auto-match criteria, which is how
	 * createTurnBasedMatch calls it. There is no connection check here; createTurnBasedMatch
	 * checks before calling.
	 */
	final void createTurnBasedMatchWithInvitees(int minPlayers, int maxPlayers, long exclusiveBitMask, ArrayList invitees)
	{
		TurnBasedMatchConfig.Builder builder = TurnBasedMatchConfig.builder();
		Bundle bundle = TurnBasedMatchConfig.createAutoMatchCriteria(minPlayers, maxPlayers, exclusiveBitMask);
		builder.setAutoMatchCriteria(bundle);
		if(invitees != null)
			builder.addInvitedPlayers(invitees);
		Games.TurnBasedMultiplayer.createMatch(apiClient, builder.build()).setResultCallback(new CreateMatchResultCallback(this));
	}

	/**
	 * Completes the invite-panel flow. With RESULT_OK, a non-null invitee list and stored
	 * settings, it builds an auto-match room from the min, max and mask saved by showInvitePanel
	 * and adds the invitees. Otherwise it reports onRoomCreatedCancel. When the client is not
	 * connected, nothing happens and pendingExtras stays set.
	 */
	final void handleRoomCreation(int resultCode, ArrayList invitees)
	{
		if(isConnected()) 
        {
			if(resultCode == Activity.RESULT_OK && invitees != null && pendingExtras != null)
			{
				int minPlayers = pendingExtras.getInt("min_automatch_players");
				int maxPlayers = pendingExtras.getInt("max_automatch_players");
				long exclusiveBitMask = pendingExtras.getLong("exclusiveBitMask");
				RoomConfig.Builder builder = buildAutoMatchRoomConfig(minPlayers, maxPlayers, exclusiveBitMask);
				builder.addPlayersToInvite(invitees);
				Games.RealTimeMultiplayer.create(apiClient, builder.build());
				// Cleared after use so a later panel result cannot reuse these settings.
				pendingExtras = null;
			}
			else
			{
				pendingExtras = null;
				// The result code is sent as text; for example Activity.RESULT_CANCELED (0) is
				// sent as "0".
				sendGameEvent("onRoomCreatedCancel", resultCode + "");
			}   
        }
	}

	final void setCurrentRoom(Room room)
	{
		currentRoom = room;
	}

	/**
	 * Every event is reported with GameEvent.RESULT_OK, whatever the outcome. The parameter is
	 * turned into text with String.valueOf, so a JSONObject arrives as its JSON text and null
	 * arrives as "null". Events are dropped when no listener is set.
	 */
	final void sendGameEvent(String event, Object param)
	{
		if(listener != null)
			listener.onGameEvent(GameEvent.RESULT_OK, event, String.valueOf(param));
	}

	/**
	 * Builds the room config the same way as buildAutoMatchRoomConfig, but it joins the given
	 * invitation instead of using auto-match criteria.
	 */
	public void acceptInviteToRoom(String id)
	{
		if(isConnected())
		{
			RTGameListener mListener = new RTGameListener();
			RoomConfig.Builder builder = RoomConfig.builder(mListener);
			builder.setInvitationIdToAccept(id);
			builder.setMessageReceivedListener(mListener);
			builder.setRoomStatusUpdateListener(mListener);
			Games.RealTimeMultiplayer.join(apiClient, builder.build());
		}
	}

	public void acceptQuest(String questId)
	{
		if(isConnected())
			Games.Quests.accept(apiClient, questId).setResultCallback(new AcceptQuestCallback(this));
	}

	public void acceptTurnBasedInvitation(String id)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.acceptInvitation(apiClient, id).setResultCallback(new InitiateMatchResultCallback(this));
	}

	//设置成就的步数
	public void setAchievementsSteps(String achievementId, int steps)
	{
		if(isConnected())
			Games.Achievements.setSteps(apiClient, achievementId, steps);
	}

	final GoogleApiClient getApiClient()
	{
		return apiClient;
	}

	final ConnectionResult getConnectionResult()
	{
		return connectionResult;
	}

	final IGameListener getListener()
	{
		return listener;
	}

	public void cancelTurnBasedMatch(String matchId)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.cancelMatch(apiClient, matchId).setResultCallback(new CancelMatchResultCallback(this));
	}

	public void claimQuest(String questId, String milestoneId)
	{
		if(isConnected())
			Games.Quests.claim(apiClient, questId, milestoneId).setResultCallback(new ClaimQuestCallback(this));
	}

	//创建号房间
	public void createAutoMatchRoom(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask)
	{
		if(isConnected())
		{
			RoomConfig.Builder builder = buildAutoMatchRoomConfig(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask);
			Games.RealTimeMultiplayer.create(apiClient, builder.build());
		}
	}

	public void createTurnBasedMatch(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask)
	{
		if(isConnected())
			createTurnBasedMatchWithInvitees(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask, null);
	}

	//不参与
	public void declineInvitation(String id)
	{
		if(isConnected())
			Games.RealTimeMultiplayer.declineInvitation(apiClient, id);
	}

	public void declineTurnBasedInvitation(String id)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.declineInvitation(apiClient, id);
	}

	//忽略邀请
	public void dismissInvitation(String id)
	{
		if(isConnected())
			Games.RealTimeMultiplayer.dismissInvitation(apiClient, id);
	}

	public void dismissTurnBasedInvitation(String id)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.dismissInvitation(apiClient, id);
	}

	//删除match
	public void dismissTurnBasedMatch(String matchId)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.dismissMatch(apiClient, matchId);
	}

	public void finishTurnBasedMatch(String matchId, byte matchData[])
	{
		if(isConnected())
		{
			Games.TurnBasedMultiplayer.finishMatch(apiClient, matchId, matchData).setResultCallback(new UpdateMatchResultCallback(this));
		}
	}

	/**
	 * Returns "{}" when disconnected, so the caller always gets JSON object text.
	 */
	public String getCurrentUserInfo()
	{
		if(isConnected())
			return JsonUtil.toJSON(Games.Players.getCurrentPlayer(apiClient)).toString();
		else return "{}";
	}

	/**
	 * Falls back to 128 when not connected, instead of asking the service.
	 */
	public int getMaxTurnBasedMatchDataSize()
	{
		if(isConnected())
			return Games.TurnBasedMultiplayer.getMaxMatchDataSize(apiClient);
		else return 128;
	}

	//累积
	public void incrementAchievement(String id, int step)
	{
		if(isConnected())
			Games.Achievements.increment(apiClient, id, step);
	}

	public void incrementEvent(String eventId, int incrementAmount)
	{
		if(isConnected())
			Games.Events.increment(apiClient, eventId, incrementAmount);
	}

	public boolean isConnected()
	{
		return apiClient != null && apiClient.isConnected();
	}

	public boolean isConnecting()
	{
		return apiClient != null && apiClient.isConnecting();
	}

	/**
	 * Checks only that a room is known, not that the client is connected; currentRoom stays set
	 * until RTGameListener.onLeftRoom clears it.
	 */
	public void leaveRoom()
	{
		if(currentRoom != null)
			Games.RealTimeMultiplayer.leave(apiClient, new RTGameListener(), currentRoom.getRoomId());
	}

	public void leaveTurnBasedMatch(String matchId)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.leaveMatch(apiClient, matchId).setResultCallback(new LeaveMatchResultCallback(this));
	}

	public void leaveTurnBasedMatchDuringTurn(String matchId, String pendingParticipantId)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.leaveMatchDuringTurn(apiClient, matchId, pendingParticipantId).setResultCallback(new LeaveMatchDuringTurnResultCallback(this));
	}

	//载入成就
	public void loadAchievements(boolean forceReload)
	{
		if(isConnected())
			Games.Achievements.load(apiClient, forceReload).setResultCallback(new LoadAchievementsResultCallback(this));
	}

	public void loadEvent(String eventId, boolean forceReload)
	{
		if(isConnected())
			Games.Events.loadByIds(apiClient, forceReload, new String[] {
				eventId
			}).setResultCallback(new LoadEventsByIdsResultCallback(this));
	}

	public void loadEvents(boolean forceReload)
	{
		if(isConnected())
			Games.Events.load(apiClient, forceReload).setResultCallback(new LoadEventsResultCallback(this));
	}

	//载入分数榜的所有信息
	public void loadLeaderboardsMetadata(boolean forceReload)
	{
		if(isConnected())
			Games.Leaderboards.loadLeaderboardMetadata(apiClient, forceReload).setResultCallback(new LeaderboardMetadataResultCallback(this));
	}

	//在已加载的leaderboardBuffer基础上继续加载下一页分数
	public void loadMoreLeaderboardScores()
	{
		// Needs leaderboardBuffer to hold an earlier page. It uses the page size stored by the
		// most recent loadTopLeaderboardScores or loadUserCenterLeaderboardScores call; before
		// either call the size is 0.
		if(isConnected() && leaderboardBuffer != null)
			Games.Leaderboards.loadMoreScores(apiClient, leaderboardBuffer, leaderboardPageSize, 0).setResultCallback(new LoadScoresCallback(this, "onLoadMoreLeaderboardScores"));
	}

	public void loadQuest(String questId, boolean forceReload)
	{
		if(isConnected())
			Games.Quests.loadByIds(apiClient, forceReload, new String[] {
				questId
			}).setResultCallback(new LoadQuestsResultCallback(this));
	}

	public void loadQuests(int questSelect[], int sortType, boolean forceReload)
	{
		if(isConnected())
			Games.Quests.load(apiClient, questSelect, sortType, forceReload).setResultCallback(new LoadQuestsCallback(this));
	}

	public void loadSnapshots(boolean forceReload)
	{
		if(isConnected()) 
			Games.Snapshots.load(apiClient, forceReload).setResultCallback(new LoadSnapshotsResultCallback(this));
	}

	public void loadTopLeaderboardScores(String leaderboardId, int timeSpan, int requestedSize, int collection, boolean forceReload)
	{
		if(isConnected())
		{
			// Stored so loadMoreLeaderboardScores asks for pages of the same size.
			leaderboardPageSize = requestedSize;
			Games.Leaderboards.loadTopScores(apiClient, leaderboardId, timeSpan, collection, requestedSize, forceReload).setResultCallback(new LoadScoresCallback(this, "onLoadLeaderboardTopScores"));
		} 
	}

	public void loadTurnBasedMatch(String matchId)
	{
		if(isConnected())
			Games.TurnBasedMultiplayer.loadMatch(apiClient, matchId).setResultCallback(new LoadMatchResultCallback(this));
	}

	public void loadTurnBasedMatchByStatus(int matchSelectionStatus[], int invitationSortOrder)
	{
		if(isConnected())
		{
			// -1 means no sort order. It selects the overload without one, and that result goes to
			// LoadMatchesResultCallback. Any other value is passed to the sorted overload, whose
			// result goes to LoadSortedMatchesResultCallback.
			if(invitationSortOrder == -1)
				Games.TurnBasedMultiplayer.loadMatchesByStatus(apiClient, matchSelectionStatus).setResultCallback(new LoadMatchesResultCallback(this));
			else
				Games.TurnBasedMultiplayer.loadMatchesByStatus(apiClient, invitationSortOrder, matchSelectionStatus).setResultCallback(new LoadSortedMatchesResultCallback(this));
		}
	}

	public void loadUserCenterLeaderboardScores(String leaderboardId, int timeSpan, int collection, int pageSize, boolean forceReload)
	{
		if(isConnected())
		{
			leaderboardPageSize = pageSize;
			Games.Leaderboards.loadPlayerCenteredScores(apiClient, leaderboardId, timeSpan, collection, pageSize, forceReload).setResultCallback(new LoadScoresCallback(this, "onLoadLeaderboardUserCenterScores"));
		}
	}

	//登陆
	public void login(boolean isBackUpMode, boolean isLimit)
	{
		// The client is built only once. The Drive app-folder scope is added only if isBackUpMode
		// is true on that first call, and later calls reuse the same scopes. connect is called on
		// every login, including the first.
		if(apiClient == null)
		{
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
			builder.addConnectionCallbacks(this);
			builder.addOnConnectionFailedListener(this);
			builder.addApi(Games.API);
			builder.addScope(Games.SCOPE_GAMES);
			if(isBackUpMode)
			{
				builder.addScope(Drive.SCOPE_APPFOLDER);
			}
			apiClient = builder.build();
		}
		apiClient.connect();
	}

	/**
	 * Sign-out is requested, then the client is disconnected at once; apiClient is kept, so the
	 * next login reconnects the same client with its original scopes.
	 */
	public void loginOut()
	{
		if(isConnected())
		{
			Games.signOut(apiClient).setResultCallback(new LoginoutResultCallback(this));
			apiClient.disconnect();
		}
	}

	@Override
	public void onConnected(Bundle bundle)
	{
		// The listeners are registered again after every connect, including reconnects after
		// onConnectionSuspended, before onConnectSuccess is reported with the connection bundle as
		// JSON.
		Games.Quests.registerQuestUpdateListener(apiClient, this);
		Games.Invitations.registerInvitationListener(apiClient, this);
		Games.TurnBasedMultiplayer.registerMatchUpdateListener(apiClient, this);
		sendGameEvent("onConnectSuccess", JsonUtil.toJSON(bundle));
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		connectionResult = result;
		// Only a SIGN_IN_REQUIRED failure that has a resolution opens the proxy activity for
		// sign-in. Every other failure is reported as onConnectFailed with the result as JSON.
		if(connectionResult.hasResolution() && connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED)
			startProxyActivity(ActivityList.Resolution, null);
		else
			sendGameEvent("onConnectFailed", JsonUtil.toJSON(result));
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
		// Reconnects straight away, then reports the suspension cause as text.
		apiClient.connect();
		sendGameEvent("onConnectionSuspended", cause + "");
	}

	@Override
	public void onInvitationReceived(Invitation invitation) 
	{
		sendGameEvent("onInvitationReceived", JsonUtil.toJSON(invitation));
	}

	@Override
	public void onInvitationRemoved(String invitationId) 
	{
		sendGameEvent("onInvitationRemoved", invitationId);
	}

	@Override
	public void onQuestCompleted(Quest quest) 
	{
		sendGameEvent("onQuestCompleted", JsonUtil.toJSON(quest));
	}

	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch turnbasedmatch) 
	{
		sendGameEvent("onTurnBasedMatchReceived", JsonUtil.toJSON(turnbasedmatch));
	}

	@Override
	public void onTurnBasedMatchRemoved(String matchId) 
	{
		sendGameEvent("onTurnBasedMatchRemoved", matchId);     
	}

	public void openSnapshot(String snapshotName, boolean createIfMissing, int conflictPolicy)
	{
		if(isConnected()) 
			Games.Snapshots.open(apiClient, snapshotName, createIfMissing, conflictPolicy).setResultCallback(new OpenSnapshotResultCallback(this));
	}

	/**
	 * Returns null when no snapshot is open, when its contents are already closed, or when
	 * readFully throws IOException; the caller gets no event in these cases.
	 */
	public byte[] readSnapshot()
	{
		byte[] data = null;
		try 
		{
			if(this.openedSnapshot != null && !this.openedSnapshot.getSnapshotContents().isClosed())
				data = this.openedSnapshot.getSnapshotContents().readFully();    
			else
				new Exception("snapshot not opened or is closed error");
		}
		catch(IOException exception) 
		{
			exception.printStackTrace();
		}
		return data;
	}

	public void rematchTurnBasedGame(String matchId)
	{
		if(isConnected()) 
			Games.TurnBasedMultiplayer.rematch(apiClient, matchId).setResultCallback(new RematchResultCallback(this));
	}

	//揭露成就
	public void revealAchievement(String achievementId)
	{
		if(isConnected()) 
			Games.Achievements.reveal(apiClient, achievementId);      
	}

	/**
	 * Returns -1 when disconnected; otherwise it returns the value given by sendReliableMessage.
	 * The delivery result goes to RealTimeMessageSentCallback.
	 */
	public int sendReliableMessage(byte[] messageData, String roomID, String recipientID)
	{
		return isConnected() ? Games.RealTimeMultiplayer.sendReliableMessage(apiClient, new RealTimeMessageSentCallback(this), messageData, roomID, recipientID) : -1;
	}

	/**
	 * A null recipient array sends to every other participant in the room; otherwise the IDs are
	 * copied into a list for the targeted send. Returns -1 when disconnected.
	 */
	public int sendUnreliableMessage(byte[] messageData, String roomID, String recipientIDs[])
	{
		if(isConnected())
		{
			if(recipientIDs != null)
			{
				ArrayList<String> recipientList = new ArrayList<String>();
				for(String player : recipientIDs)
					recipientList.add(player);
				return Games.RealTimeMultiplayer.sendUnreliableMessage(apiClient, messageData, roomID, recipientList);
			}
			return Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(apiClient, messageData, roomID);
		}
		else
			return -1;
	}

	/**
	 * Supplies the Activity used to build the client and to start the proxy, and the listener that
	 * receives every event; it is needed before login or any show method.
	 */
	public void setContext(Activity act, IGameListener listener)
	{
		activity = act;
		this.listener = listener;
	}

	public void showAchievements()
	{
		if(isConnected())
			startProxyActivity(ActivityList.Achievements, null);
	}

	/**
	 * Unlike most show methods, this one does not check the connection before starting the proxy;
	 * showTurnBasedMatches behaves the same way.
	 */
	public void showInvitationInbox()
	{
		startProxyActivity(ActivityList.RealTimeInvitations, null);
	}

	//显示邀请玩家界面
	public void showInvitePanel(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask, boolean showAutoMatch)
	{
		// These keys must match the ones handleRoomCreation reads back from pendingExtras. The
		// Bundle is both kept and passed to the proxy. No connection check is made here.
		pendingExtras = new Bundle();
		pendingExtras.putInt("min_automatch_players", minAutoMatchPlayers);
		pendingExtras.putInt("max_automatch_players", maxAutoMatchPlayers);
		pendingExtras.putBoolean("allowAutomatch", showAutoMatch);
		pendingExtras.putLong("exclusiveBitMask", exclusiveBitMask);
		startProxyActivity(ActivityList.InviteRealTimePlayer, pendingExtras);
	}

	public void showLeaderboard(String leaderboardId)
	{
		if(isConnected())
		{
			Bundle bundle = new Bundle();
			bundle.putString("leaderboardID", leaderboardId);
			startProxyActivity(ActivityList.Leaderboard, bundle);
		}
	}

	public void showLeaderboards()
	{
		if(isConnected())
			startProxyActivity(ActivityList.Leaderboards, null);
	}

	public void showQuest(String questId)
	{
		if(isConnected())
		{
			Bundle b = new Bundle();
			b.putString("questID", questId);
			startProxyActivity(ActivityList.Quest, b);
		}
	}

	public void showQuests(int selectedQuests[])
	{
		if(isConnected())
		{
			Bundle b = new Bundle();
			b.putIntArray("quests", selectedQuests);
			startProxyActivity(ActivityList.Quests, b);
		}
	}

	/**
	 * Needs a known room; minToStart is handed to the proxy as the player count for the waiting
	 * screen.
	 */
	public void showRoomWaitingPanel(int minPlayers)
	{
		if(currentRoom != null)
		{
			Bundle b = new Bundle();
			b.putInt("minToStart", minPlayers);
			startProxyActivity(ActivityList.RoomWaiting, b);
		}
	}

	public void showSnapshots(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots)
	{
		if(isConnected())
		{
			Bundle b = new Bundle();
			b.putString("title", title);
			b.putBoolean("allowAdd", allowAddButton);
			b.putBoolean("allowDelete", allowDelete);
			b.putInt("maxCount", maxSnapshots);
			startProxyActivity(ActivityList.Snapshots, b);
		}
	}

	public void showTurnBasedInvitations(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask, boolean showAutoMatch)
	{
		if(isConnected())
		{
			Bundle bundle = new Bundle();
			bundle.putInt("min_automatch_players", minAutoMatchPlayers);
			bundle.putInt("max_automatch_players", maxAutoMatchPlayers);
			bundle.putBoolean("allowAutomatch", showAutoMatch);
			// The mask is stored under "mask" here, but under "exclusiveBitMask" in
			// showInvitePanel, so the reader of each Bundle must use the matching key.
			bundle.putLong("mask", exclusiveBitMask);
			startProxyActivity(ActivityList.InviteTurnBasedPlayer, bundle);
		}
	}

	public void showTurnBasedMatches()
	{
		startProxyActivity(ActivityList.TurnBasedMatches, null);
	}
	public void submitLeaderboardScore(String leaderboardId, long score)
	{
		if(isConnected())
			Games.Leaderboards.submitScore(apiClient, leaderboardId, score);
	}

	public void takeTurnBasedTurn(String matchId, byte[] matchData, String pendingParticipantId)
	{
		if(isConnected()) 
			Games.TurnBasedMultiplayer.takeTurn(apiClient, matchId, matchData, pendingParticipantId).setResultCallback(new TakeTurnResultCallback(this));
	}

	//解锁成就
	public void unlockAchievement(String achievementId)
	{
		if(isConnected()) 
			Games.Achievements.unlock(apiClient, achievementId); 
	}

	/**
	 * filePath names an image used as the snapshot cover. When no snapshot is open or the file
	 * does not exist, a failed commit result is reported as onWriteSnapshotResult. Otherwise the
	 * bytes are written, the image is decoded, and the snapshot is committed and closed with
	 * CommitSnapshotResultCallback receiving the result. openedSnapshot itself is not reset here.
	 */
	public void writeSnapshot(String filePath, byte[] contents)
	{
		if(isConnected()) 
		{
			if(openedSnapshot == null || !new File(filePath).exists())
				sendGameEvent("onWriteSnapshotResult", JsonUtil.toJSON(new FailedCommitSnapshotResult(this, filePath)));
			else
			{
				openedSnapshot.getSnapshotContents().writeBytes(contents);
				Bitmap snapshotImage = BitmapFactory.decodeFile(filePath);
				// The description is "Modified: " followed by the current time in the default Date
				// text form.
				SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setCoverImage(snapshotImage).setDescription("Modified: " + Calendar.getInstance().getTime()).build();
				Games.Snapshots.commitAndClose(apiClient, openedSnapshot, metadataChange).setResultCallback(new CommitSnapshotResultCallback(this));
			}
		}
	}
}
