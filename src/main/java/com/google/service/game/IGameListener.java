/*
 * Declares one callback that receives an event as an integer code, a name and a message.
 */
package com.google.service.game;

public interface IGameListener
{
	public abstract void onGameEvent(int code, String eventName, String message);
}
