package com.google.service.game;

import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static converters from Play Games objects to org.json objects. Each returns a new JSONObject and
 * never returns null. A null argument gives an empty object, except in toJSON(Status), which reads
 * its argument at once. A JSONException is printed and swallowed, so the caller may get an object
 * holding only the keys that were put before the failure.
 */
public class JsonUtil
{
	 public static String toJSON(final byte []val) {
		 // Base64.DEFAULT wraps lines at 76 output characters and ends with a newline; for
		 // example, 3 bytes become 4 characters plus "\n". A null array gives null, which put
		 // treats as removing the key.
		 return val == null ? null : Base64.encodeToString(val, Base64.DEFAULT);		 
	 }
	 
	 public static JSONObject toJSON(final Bundle val)
	 {
		 JSONObject json = new JSONObject();
		 try {
			 if(val != null) {
				 for(String key:val.keySet()) {
					 // Values go in as Bundle.get returns them; nested Bundles and arrays are not
					 // converted here. A null value removes the key. A NaN or infinite double
					 // throws JSONException, which ends the loop and leaves all later keys out.
					 json.put(key, val.get(key));
				 }
			 }
		 } catch(JSONException exc) {
			 exc.printStackTrace();
		 }
		 return json;
	 }

	 public static JSONObject toJSON(final ConnectionResult cnnResult) {
		 JSONObject json = new JSONObject();
		 if(cnnResult != null) {
			 try {
				 // A null error message drops "errorMessage"; the other three keys are always
				 // written.
				 json.put("errorCode", cnnResult.getErrorCode());
				 json.put("errorMessage", cnnResult.getErrorMessage());
				 json.put("isSuccess", cnnResult.isSuccess());
				 json.put("hasResolution", cnnResult.hasResolution());
			 } catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 /**
	  * There is no null check, so status must be non-null. Every result converter below passes
	  * getStatus() here and then reads getStatusCode() from it as well.
	  */
	 public static JSONObject toJSON(final Status status) {
		 JSONObject json = new JSONObject();
		 try {
			 json.put("statusCode", status.getStatusCode());
			 json.put("statusMessage", status.getStatusMessage());
			 json.put("hasResolution", status.hasResolution());
			 json.put("isCanceled", status.isCanceled());
			 json.put("isInterrupted", status.isInterrupted());
			 json.put("isSuccess", status.isSuccess());
	  	} catch(JSONException exc) {
		   exc.printStackTrace();
	  	}
		return json;
	 }
	 
	public static JSONObject toJSON(Game val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("achievementTotalCount", val.getAchievementTotalCount());
				 json.put("leaderboardCount",val.getLeaderboardCount());
				 json.put("applicationID",val.getApplicationId());
				 json.put("description",val.getDescription());
				 json.put("developerName",val.getDeveloperName());
				 json.put("displayName",val.getDisplayName());
				 // Uri values are put as objects and written in their string form on
				 // serialization. A null Uri or URL drops its key.
				 json.put("featuredImageUri",val.getFeaturedImageUri());
				 json.put("featuredImageUrl",val.getFeaturedImageUrl());
				 json.put("hiResImageUri",val.getHiResImageUri());
				 json.put("hiResImageUrl",val.getHiResImageUrl());
				 json.put("iconImageUri",val.getIconImageUri());
				 json.put("iconImageUrl",val.getIconImageUrl());
				 json.put("primaryCategory",val.getPrimaryCategory());
				 json.put("secondaryCategory",val.getSecondaryCategory());
				 json.put("themeColor",val.getThemeColor());
			 } catch(JSONException exc) {
				exc.printStackTrace();
			 }
		 }
		return json; 
	 }
	 
	 public static JSONObject toJSON(Player val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("lastPlayedWithTimestamp", val.getLastPlayedWithTimestamp());
				 json.put("retrievedTimestamp", val.getRetrievedTimestamp());
				 json.put("bannerImageLandscapeUrl", val.getBannerImageLandscapeUrl());
				 json.put("bannerImageLandscapeUri", val.getBannerImageLandscapeUri());
				 json.put("bannerImagePortraitUrl", val.getBannerImagePortraitUrl());
				 json.put("bannerImagePortraitUri", val.getBannerImagePortraitUri());
				 json.put("displayName", val.getDisplayName());
				 json.put("hiResImageUrl", val.getHiResImageUrl());
				 json.put("hiResImageUri", val.getHiResImageUri());
				 json.put("iconImageUrl", val.getIconImageUrl());
				 json.put("iconImageUri", val.getIconImageUri());
				 // A null level info converts to an empty object, so "levelInfo" is present
				 // whenever the player is.
				 json.put("levelInfo", toJSON(val.getLevelInfo()));
				 json.put("name", val.getName());
				 json.put("playerID", val.getPlayerId());
				 json.put("title", val.getTitle());
				 json.put("isMuted", val.isMuted());
				 
				 // Only PlayerEntity exposes these two flags. Other Player implementations produce
				 // no "hasHiResImage" or "hasIconImage" keys.
				 if(val instanceof PlayerEntity) {
					 PlayerEntity impl = (PlayerEntity) val;
					 json.put("hasHiResImage", impl.hasHiResImage());
					 json.put("hasIconImage", impl.hasIconImage());
				 }
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(PlayerLevel val)	{
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("levelNumber", val.getLevelNumber());
				 json.put("maxXp", val.getMaxXp());
				 json.put("minXp", val.getMinXp());
				 json.put("versionCode", val.getVersionCode());
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(PlayerLevelInfo val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("currentXpTotal", val.getCurrentXpTotal());
				 // The key is spelled "lastLevelUpTimeStamp" with a capital S, unlike the other
				 // timestamp keys.
				 json.put("lastLevelUpTimeStamp", val.getLastLevelUpTimestamp());
				 json.put("versionCode", val.getVersionCode());
				 // Both levels go through toJSON(PlayerLevel). A null level gives an empty object,
				 // not a missing key.
				 json.put("currentLevel", toJSON(val.getCurrentLevel()));
				 json.put("nextLevel", toJSON(val.getNextLevel()));
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Achievement val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 // Step counts and their formatted forms are read only for incremental
				 // achievements. For other types these four keys are absent.
				 if(val.getType() == Achievement.TYPE_INCREMENTAL) {
					 json.put("currentSteps", val.getCurrentSteps());
					 json.put("totalSteps", val.getTotalSteps());
					 json.put("formattedCurrentSteps", val.getFormattedCurrentSteps());
					 json.put("formattedTotalSteps", val.getFormattedTotalSteps());
				 }
				 json.put("state", val.getState());
				 json.put("type", val.getType());
				 json.put("xpValue", val.getXpValue());
				 json.put("achievementID", val.getAchievementId());
				 json.put("description", val.getDescription());
				 json.put("name", val.getName());
				 json.put("player", JsonUtil.toJSON(val.getPlayer()));
				 json.put("revealedImageUri", val.getRevealedImageUri());
				 json.put("revealedImageUrl", val.getRevealedImageUrl());
				 json.put("unlockedImageUri", val.getUnlockedImageUri());
				 json.put("unlockedImageUrl", val.getUnlockedImageUrl());
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Achievements.LoadAchievementsResult val) {
		 JSONObject json = new JSONObject();
		 try {
			 if(val != null) {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // Any code other than SUCCESS writes only "status". Readers must check "status"
				 // before they expect "achievements".
				 if(val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
				 {
					JSONArray   achievements = new JSONArray();
					for(Achievement ach:val.getAchievements()) {
						achievements.put(JsonUtil.toJSON(ach));
					}
					json.put("achievements", achievements);
				 }
			 }
		 }catch(JSONException exc) {
			exc.printStackTrace();
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Event val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("value", val.getValue());
				 json.put("visible", val.isVisible());
				 json.put("description", val.getDescription());
				 json.put("eventID", val.getEventId());
				 json.put("formattedValue", val.getFormattedValue());
				 json.put("iconImageUri", val.getIconImageUri());
				 json.put("iconImageUrl", val.getIconImageUrl());
				 json.put("name", val.getName());
				 json.put("player", JsonUtil.toJSON(val.getPlayer()));
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Events.LoadEventsResult val) {
		 JSONObject json = new JSONObject();
		 try {
			if(val!=null) {
				json.put("status", JsonUtil.toJSON(val.getStatus()));
				// "event" is written only on SUCCESS.
				if (val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					
					JSONArray events = new JSONArray();
					for (Event e:val.getEvents()) {
						events.put(JsonUtil.toJSON(e));
					}
					// The array goes under the key "event", in the singular.
					json.put("event",events);
				}

			}			
		}catch (JSONException exc) {
			exc.printStackTrace();
		}	
		return json;
	 }
	 
	 public static JSONObject toJSON(Leaderboard val) {
		 JSONObject json = new JSONObject();
		 try {
			 if(val!=null) {
				json.put("scoreOrder", val.getScoreOrder());			
				json.put("displayName", val.getDisplayName());			
				json.put("game", JsonUtil.toJSON(val.getGame()));
				json.put("iconImageUri", val.getIconImageUri());
			 	json.put("iconImageUrl", val.getIconImageUrl());
			 	json.put("leaderboardID", val.getLeaderboardId());
			 	
			 	JSONArray variants = new JSONArray();
			 	// Variants are always written as an array, which is empty when the list is empty.
			 	for(LeaderboardVariant i: val.getVariants()) {
			 		variants.put(JsonUtil.toJSON(i));
			 	}
			 	json.put("variants", variants);
			 }			
		}catch (JSONException exc) {
			exc.printStackTrace();
		}	
		return json;	 
	 }
	 
	 public static JSONObject  toJSON(LeaderboardScore val) {
		 JSONObject json = new JSONObject();
		 if(val !=null) {
			 try {
				 json.put("rank", val.getRank());
				 // The key "rowScore" holds getRawScore and is written with this spelling.
				 json.put("rowScore", val.getRawScore());
				 json.put("timestamp", val.getTimestampMillis());
				 json.put("displayRank", val.getDisplayRank());
				 json.put("displayScore", val.getDisplayScore());
				 json.put("scoreHolder", JsonUtil.toJSON(val.getScoreHolder()));
				 json.put("scoreHolderDisplayName", val.getScoreHolderDisplayName());			
			
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(LeaderboardVariant val) {
		 JSONObject json = new JSONObject();
			 if(val != null) {
				 try {
					 json.put("collection", val.getCollection());
					 json.put("numScores", val.getNumScores());
					 json.put("playerRank", val.getPlayerRank());
					 // The key "rowPlayerScore" holds getRawPlayerScore and is written with this
					 // spelling.
					 json.put("rowPlayerScore", val.getRawPlayerScore());
					 json.put("timeSpan", val.getTimeSpan());
					 json.put("displayPlayerRank", val.getDisplayPlayerRank());
					 json.put("displayPlayerScore", val.getDisplayPlayerScore());
					 json.put("hasPlayerInfo", val.hasPlayerInfo());
					 json.put("playerScoreTag", val.getPlayerScoreTag());
					 
				 }catch(JSONException exc) {
					 exc.printStackTrace();
				 }
			 }
			 return json;
	 }
	 
	 public static JSONObject toJSON(Leaderboards.LeaderboardMetadataResult val) {
		 JSONObject json = new JSONObject();
		 try {
			 if(val != null) {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // "leaderboards" is written only on SUCCESS.
				 if(val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					 JSONArray boards = new JSONArray();
					 for(Leaderboard item : val.getLeaderboards()) {
						 boards.put(JsonUtil.toJSON(item));
					 }
					 json.put("leaderboards",boards);
				 }
			 }
		 } catch (JSONException exc) {
			 exc.printStackTrace();
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Leaderboards.LoadScoresResult val) {
		 JSONObject json = new JSONObject();
		 try {
			 if(val != null) {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 if(val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					 JSONArray scores = new JSONArray();
					 for(LeaderboardScore item : val.getScores()) {
						 scores.put(JsonUtil.toJSON(item));
					 }  
					 // "leaderboard" and "scores" are written only on SUCCESS; otherwise only
					 // "status" is present.
					 json.put("leaderboard", JsonUtil.toJSON(val.getLeaderboard()));
					 json.put("scores",scores);
				 }
			 }
		 } catch (JSONException exc) {
			 exc.printStackTrace();
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Invitation val) {
		 JSONObject json = new JSONObject();
		 try {
			 if(val != null) {
				 json.put("availableAutoMatchSlots", val.getAvailableAutoMatchSlots());
				 json.put("creationTimestamp", val.getCreationTimestamp());
				 json.put("invitationType", val.getInvitationType());
				 json.put("variant", val.getVariant());
				 json.put("game", JsonUtil.toJSON(val.getGame()));
				 json.put("invitationId", val.getInvitationId());
				 json.put("inviter", JsonUtil.toJSON(val.getInviter()));
				 
				 JSONArray participants = new JSONArray();
				 // Each participant is converted in full, including its result.
				 for(Participant item : val.getParticipants()) {
					 participants.put(JsonUtil.toJSON(item));
				 } 
				 json.put("participants", participants);
			 }
		 } catch (JSONException exc) {
			 exc.printStackTrace();
		 }
		 return json;
		 
	 }
	 
	 public static JSONObject toJSON(Participant val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", val.getStatus());
				 json.put("isConnectedToRoom", val.isConnectedToRoom());
				 json.put("displayName", val.getDisplayName());
				 json.put("hiResImageUri", val.getHiResImageUri());
				 json.put("hiResImageUrl", val.getHiResImageUrl());
				 json.put("iconImageUri", val.getIconImageUri());
				 json.put("iconImageUrl", val.getIconImageUrl());
				 json.put("participantId", val.getParticipantId());
				 // A participant with no result gets an empty "result" object.
				 json.put("result", JsonUtil.toJSON(val.getResult()));
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		return json;
	 }
	 
	 public static JSONObject toJSON(ParticipantResult val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("placing", val.getPlacing());
				 json.put("result", val.getResult());
				 json.put("participantID", val.getParticipantId());
				 
			 }catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		return json;
	 }
	 
	 public static JSONObject toJSON(RealTimeMessage val) {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("isReliable", val.isReliable());
				 json.put("senderParticipantId", val.getSenderParticipantId());
				 // The message bytes are encoded with Base64.DEFAULT, so the string can contain
				 // newlines.
				 json.put("messageData", Base64.encodeToString(val.getMessageData(), Base64.DEFAULT));
			 } catch(JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Room val) {
		 JSONObject json = new JSONObject();
		 try
		 {
			if(val != null) {
				json.put("autoMatchWaitEstimateSeconds", val.getAutoMatchWaitEstimateSeconds());
				json.put("creationTimestamp", val.getCreationTimestamp());
				json.put("status", val.getStatus());
				json.put("variant", val.getVariant());
				json.put("creatorId", val.getCreatorId());
				json.put("description", val.getDescription());
				// new JSONArray(Collection) copies the ID strings into a flat array. The full
				// participant objects follow under "participants".
				json.put("participantIds", new JSONArray(val.getParticipantIds()));
				JSONArray participants = new JSONArray();
				for(Participant item : val.getParticipants()) {
					participants.put(JsonUtil.toJSON(item));
				}
				json.put("participants", participants);
				json.put("roomId", val.getRoomId());
			}
		} catch (JSONException exc) {
			exc.printStackTrace();
		}
		return json;
	 }
	 
	 public static JSONObject toJSON(LoadMatchesResponse val) {
		 JSONObject json = new JSONObject();
		 	try {
				if (val != null) {
					JSONArray completedMatches = new JSONArray();
					// Each match is converted in full, including its participants and game, so
					// long match lists give large output.
					for(TurnBasedMatch item : val.getCompletedMatches()) {
						completedMatches.put(JsonUtil.toJSON(item));
					}
					
					JSONArray theirTurnsMatches = new JSONArray();
					for(TurnBasedMatch item : val.getTheirTurnMatches()) {
						theirTurnsMatches.put(JsonUtil.toJSON(item));
					}							
						
					JSONArray myTurnMatches = new JSONArray();
					for(TurnBasedMatch item : val.getMyTurnMatches()) {
						myTurnMatches.put(JsonUtil.toJSON(item));
					}
					JSONArray invitations = new JSONArray();
					for(Invitation item : val.getInvitations()) {
						invitations.put(JsonUtil.toJSON(item));
					}

					// Empty lists still produce empty arrays, so all four keys are present
					// whenever the response is non-null.
					json.put("completedMatches", completedMatches);
					json.put("invitations", invitations);
					json.put("myTurnMatches", myTurnMatches);
					json.put("theirTurnMatches", theirTurnsMatches);
				}
			} catch (JSONException exc) {
				exc.printStackTrace();
			}
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMatch val) {
		 JSONObject json = new JSONObject();
		 try {
				if (val != null) {
					json.put("canRematch", val.canRematch());
					json.put("availableAutoMatchSlots", val.getAvailableAutoMatchSlots());
					json.put("creationTimestamp", val.getCreationTimestamp());
					json.put("lastUpdatedTimestamp", val.getLastUpdatedTimestamp());
					json.put("matchNumber", val.getMatchNumber());
					json.put("status", val.getStatus());
					json.put("turnStatus", val.getTurnStatus());
					json.put("variant", val.getVariant());
					json.put("version", val.getVersion());
					json.put("isLocallyModified", val.isLocallyModified());
					// The criteria Bundle goes through toJSON(Bundle). A null Bundle gives an
					// empty object.
					json.put("autoMatchCriteria",JsonUtil.toJSON(val.getAutoMatchCriteria()));
					json.put("creatorId", val.getCreatorId());
					// A null byte array becomes a null string, and JSONObject.put with a null
					// value removes the key. So "data" is absent when the match carries no data.
					json.put("data", JsonUtil.toJSON(val.getData()));
					json.put("description", val.getDescription());
					json.put("descriptionParticipant", JsonUtil.toJSON(val.getDescriptionParticipant()));
					// These are the bare participant IDs. The converted participants are written
					// under "participants" below.
					json.put("participantIds", new JSONArray(val.getParticipantIds()));
					
					JSONArray participants = new JSONArray();
					for(Participant item : val.getParticipants()) {
						participants.put(JsonUtil.toJSON(item));
					}
					json.put("participants", participants);
					json.put("pendingParticipantId", val.getPendingParticipantId());
					json.put("matchId",val.getMatchId());
					json.put("lastUpdaterId", val.getLastUpdaterId());
					// The same null rule as "data" applies: "previousMatchData" is absent when
					// there is none.
					json.put("previousMatchData", JsonUtil.toJSON(val.getPreviousMatchData()));
					json.put("rematchId",val.getRematchId());		
					json.put("game",JsonUtil.toJSON(val.getGame()));
					
				}
			} catch (JSONException exc) {
				exc.printStackTrace();
			}
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.CancelMatchResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 // The status is not checked, so "matchID" is written whatever the outcome.
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 json.put("matchID", val.getMatchId());	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.InitiateMatchResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // The match is written whatever the status; a null match gives an empty object.
				 json.put("match", JsonUtil.toJSON(val.getMatch()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.LeaveMatchResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 json.put("match", JsonUtil.toJSON(val.getMatch()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.LoadMatchResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 json.put("match", JsonUtil.toJSON(val.getMatch()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.LoadMatchesResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // getMatches returns the LoadMatchesResponse holding all four match lists, and it
				 // is placed under the singular key "match". The status is not checked, so the
				 // lists are converted whatever the status code.
				 json.put("match", JsonUtil.toJSON(val.getMatches()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(TurnBasedMultiplayer.UpdateMatchResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 json.put("match", JsonUtil.toJSON(val.getMatch()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Milestone val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				json.put("currentProgress", val.getCurrentProgress());	
				json.put("state", val.getState());
				json.put("targetProgress",val.getTargetProgress());
				json.put("eventID", val.getEventId());
				json.put("milestoneID", val.getMilestoneId());
				// A null reward array drops "rewardData" through the null rule of put.
				json.put("rewardData", JsonUtil.toJSON(val.getCompletionRewardData()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Quest val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				json.put("acceptedTimestamp", val.getAcceptedTimestamp());
				json.put("endTimestamp", val.getEndTimestamp());
				json.put("state", val.getState());
				json.put("type", val.getType());
				json.put("bannerImageUri", val.getBannerImageUri());
				json.put("bannerImageUrl", val.getBannerImageUrl());
				json.put("description",val.getDescription());
				json.put("iconImageUri", val.getIconImageUri());
				json.put("iconImageUrl", val.getIconImageUrl());
				json.put("name", val.getName());
				json.put("questID", val.getQuestId());
				json.put("isEndingSoon", val.isEndingSoon());
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Quests.AcceptQuestResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				// A null quest gives an empty "quest" object.
				json.put("quest", JsonUtil.toJSON(val.getQuest()));
				json.put("status", JsonUtil.toJSON(val.getStatus()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Quests.ClaimMilestoneResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				json.put("quest", JsonUtil.toJSON(val.getQuest()));
				json.put("status", JsonUtil.toJSON(val.getStatus()));
				// The key "Milestone" starts with a capital letter, unlike the other keys.
				json.put("Milestone", JsonUtil.toJSON(val.getMilestone()));	 
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Quests.LoadQuestsResult val)
	 {
		 JSONObject json = new JSONObject();
		 try {
				if (val != null) {
					json.put("status", JsonUtil.toJSON(val.getStatus()));
					// "quests" is written only on SUCCESS.
					if (val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
						JSONArray quests = new JSONArray();
						for(Quest item : val.getQuests()) {
							quests.put(JsonUtil.toJSON(item));
						}
						json.put("quests", quests);
					}
				}
			} catch (JSONException exc) {
				exc.printStackTrace();
			}
		 return json;
	 }
	 
	 public static JSONObject toJSON(Snapshot val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				json.put("metadata", JsonUtil.toJSON(val.getMetadata()));
				// getSnapshotContents is dereferenced below, so it must not return null here.
				SnapshotContents contents = val.getSnapshotContents();
				// This inner catch keeps "metadata" in the result when reading the contents fails;
				// only "content" is lost.
				try {
					// Closed contents are skipped, so "content" is absent instead of raising an
					// error. readFully loads the whole payload into memory before it is encoded.
					if(!contents.isClosed()) {		
						json.put("content", Base64.encodeToString(contents.readFully(), Base64.DEFAULT));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(SnapshotMetadata val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("lastModifiedTimestamp", val.getLastModifiedTimestamp());
				 json.put("playedTime", val.getPlayedTime());
				 json.put("progressValue", val.getProgressValue());	 
				 json.put("coverImageAspectRatio", val.getCoverImageAspectRatio());
				 json.put("coverImageUri", val.getCoverImageUri());
				 json.put("coverImageUrl", val.getCoverImageUrl());
				 json.put("description", val.getDescription());
				 json.put("deviceName", val.getDeviceName());
				 // Game and owner are reduced to their ID strings, not nested objects. getGame and
				 // getOwner must return non-null values here.
				 json.put("game", val.getGame().getApplicationId());
				 json.put("owner", val.getOwner().getPlayerId());
				 json.put("snapshotID", val.getSnapshotId());
				 json.put("uniqueName", val.getUniqueName());
				 json.put("title", val.getTitle());				
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Snapshots.CommitSnapshotResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // The metadata is written whatever the status; null metadata gives an empty
				 // object.
				 json.put("metadata", JsonUtil.toJSON(val.getSnapshotMetadata()));			
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Snapshots.DeleteSnapshotResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 json.put("snapshotID", val.getSnapshotId());
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
	 
	 public static JSONObject toJSON(Snapshots.LoadSnapshotsResult val)
	 {
		 JSONObject json = new JSONObject();
		 try {
			if(val != null) {
				json.put("status", JsonUtil.toJSON(val.getStatus()));
				// "snapshots" is written only on SUCCESS. Each item holds metadata only, without
				// contents.
				if(val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					JSONArray snapshots = new JSONArray();
					for(SnapshotMetadata item : val.getSnapshots()) {
						snapshots.put(JsonUtil.toJSON(item));
					}
					json.put("snapshots",snapshots);
				}
			}		
		}catch (JSONException exc) {
			exc.printStackTrace();
		}	
		return json;
	 }
	 
	 public static JSONObject toJSON(Snapshots.OpenSnapshotResult val)
	 {
		 JSONObject json = new JSONObject();
		 if(val != null) {
			 try {
				 json.put("status", JsonUtil.toJSON(val.getStatus()));
				 // Snapshot fields go in on success. They also go in on a non-success status that
				 // carries a conflict ID, so both sides of a conflict reach the caller. When there
				 // is no conflict, the null conflict ID makes put drop "conflictID".
				 if(val.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS || val.getConflictId() != null) {
					 json.put("conflictID", val.getConflictId());
					 // A null snapshot gives an empty "snapshot" object.
					 json.put("snapshot", JsonUtil.toJSON(val.getSnapshot()));
					 Snapshot conflictSnapshot = val.getConflictingSnapshot();
					 // "conflictingSnapshot" is present only when a conflicting snapshot exists,
					 // never as an empty object.
					 if(conflictSnapshot != null) {
						json.put("conflictingSnapshot", JsonUtil.toJSON(conflictSnapshot)); 
					 }
				 }
			 }catch (JSONException exc) {
				 exc.printStackTrace();
			 }
		 }
		 return json;
	 }
}
