/*
 * Serializable holder of two durations, a limit count and a list of UserProfile entries; each
 * field is declared after its accessors, and there is no logic beyond get and set.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class VideoChatUser implements Serializable{

    public int getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(int requestDuration) {
        this.requestDuration = requestDuration;
    }

    private int requestDuration;

    public int getChatDuration() {
        return chatDuration;
    }

    public void setChatDuration(int chatDuration) {
        this.chatDuration = chatDuration;
    }

    private int chatDuration;

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    private int limitNum;


    private List<UserProfile> userList;

	/**
	 * Returns the raw List type, so callers get unchecked elements and must cast them to
	 * UserProfile.
	 */
	public List getUserList() {
		return userList;
	}

	public void setUserList(List<UserProfile> userList) {
		this.userList = userList;
	}
	
	
}
