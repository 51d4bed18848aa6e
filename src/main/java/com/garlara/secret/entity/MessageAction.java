/*
 * Describes an action on a message: an action code, the id of the data it applies to and,
 * optionally, the Conversation it belongs to. The two public constants are the action codes
 * defined here.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class MessageAction implements Serializable{

	private static final long serialVersionUID = -1704102178878103905L;
	
	/**
	 *中断语音消息
	 */
	public static final int ACTION_RADIO_INTERRUPT = 1;
	
	/**
	 *有新语音消息到达
	 */
	public static final int ACTION_RADIO_INSERT = 2;
	
	private int action;
	
	private long dataId;
	
	private Conversation conversation;
	
	/**
	 * Leaves action 0, which matches neither constant, dataId 0 and conversation null.
	 */
	public MessageAction(){}
	
	/**
	 * Leaves conversation null.
	 */
	public MessageAction(int action, long dataId) {
		this.action = action;
		this.dataId = dataId;
	}
	
	public MessageAction(int action, long dataId, Conversation conversation) {
		this.action = action;
		this.dataId = dataId;
		this.conversation = conversation;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public long getDataId() {
		return dataId;
	}

	public void setDataId(long dataId) {
		this.dataId = dataId;
	}

	public Conversation getConversation() {
		return conversation;
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}
}
