/*
 * Receives real-time room notifications from Play Games and passes each one to
 * GameUnityPlugin.getInstance().sendGameEvent, using the callback name as the event name. The
 * created, joined and connected callbacks also store the Room as the plugin's current room, and
 * onLeftRoom clears it after reporting. Status-coded callbacks wrap the status and the room in one
 * JSON object. Peer-list callbacks wrap the room and the participant IDs. The rest send the room,
 * message or participant id directly. GameUnityPlugin creates a fresh instance for each room
 * config and for each leave call.
 */
package com.google.service.game;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTGameListener implements RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener
{

    public RTGameListener()
    {
    }

    /**
     * When a put throws JSONException, the trace is printed and the partly filled object is still
     * sent, so the receiver may see "status" without "room".
     */
    private static void sendRoomEvent(String eventName, int eventStatus, Room room)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", eventStatus);
            jsonObject.put("room", JsonUtil.toJSON(room));
        }
        catch(JSONException jsonException) {
            jsonException.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent(eventName, jsonObject);
    }

    @Override
    public void onConnectedToRoom(Room room) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onConnectedToRoom", JsonUtil.toJSON(room));
    }

    @Override
    public void onDisconnectedFromRoom(Room room) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onDisconnectedFromRoom", JsonUtil.toJSON(room));
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) 
    {
        // The room is stored before reporting, so a listener reacting to onJoinedRoom can already
        // read it back through getCurrentRoom.
        GameUnityPlugin.getInstance().setCurrentRoom(room);
        sendRoomEvent("onJoinedRoom", statusCode, room);
    }

    @Override
    public void onLeftRoom(int statusCode, String roomID) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("status", statusCode);
            jsonobject.put("roomID", roomID);
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        // Reported first and cleared afterwards, so the room is still the current room while the
        // listener handles onLeftRoom.
        GameUnityPlugin.getInstance().sendGameEvent("onLeftRoom", jsonobject);
        GameUnityPlugin.getInstance().setCurrentRoom(null);
    }

    @Override
    public void onP2PConnected(String participantId) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onP2PConnected", participantId);
    }

    @Override
    public void onP2PDisconnected(String participantId) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onP2PDisconnected", participantId);
    }

    @Override
    public void onPeerDeclined(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            // The participant list is copied into a JSONArray. If building the object fails, the
            // event is still sent with whatever keys were added.
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeerDeclined", jsonobject);
    }

    @Override
    public void onPeerInvitedToRoom(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeerInvitedToRoom", jsonobject);
    }

    @Override
    public void onPeerJoined(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeerJoined", jsonobject);
    }

    @Override
    public void onPeerLeft(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeerLeft", jsonobject);
    }

    @Override
    public void onPeersConnected(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeersConnected", jsonobject);
    }

    @Override
    public void onPeersDisconnected(Room room, List participantIDs) 
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("room", JsonUtil.toJSON(room));
            jsonobject.put("participantIds", new JSONArray(participantIDs));
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }
        GameUnityPlugin.getInstance().sendGameEvent("onPeersDisconnected", jsonobject);
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) 
    {
        // The message, with its sender and data, is converted by JsonUtil; any reliable or
        // unreliable message delivered to this room's listener ends up here.
        GameUnityPlugin.getInstance().sendGameEvent("onRealTimeMessageReceived", JsonUtil.toJSON(message));
    }

    @Override
    public void onRoomAutoMatching(Room room) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onRoomAutoMatching", JsonUtil.toJSON(room));
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) 
    {
        // Replaces any room stored by onRoomCreated or onJoinedRoom with this newer Room object
        // before reporting it.
        GameUnityPlugin.getInstance().setCurrentRoom(room);
        sendRoomEvent("onRoomConnected", statusCode, room);
    }

    @Override
    public void onRoomConnecting(Room room) 
    {
        GameUnityPlugin.getInstance().sendGameEvent("onRoomConnecting", JsonUtil.toJSON(room));
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) 
    {
        // Stores the room even when statusCode reports a failure; the status is passed along in
        // the event for the listener to check.
        GameUnityPlugin.getInstance().setCurrentRoom(room);
        sendRoomEvent("onRoomCreated", statusCode, room);
    }
    
}
