/*
 * Mutable visitor and friend counts, each kept as a total and a new count, with only getters and
 * setters.
 */
package com.garlara.secret.entity;

public class UserDynamic {
	private int visitorNum;
	private int newVisitorNum;
	private int friendNum;
	private int newFriendNum;
	
	public int getVisitorNum() {
		return visitorNum;
	}
	public void setVisitorNum(int visitorNum) {
		this.visitorNum = visitorNum;
	}
	public int getNewVisitorNum() {
		return newVisitorNum;
	}
	public void setNewVisitorNum(int newVisitorNum) {
		// Nothing here keeps the new count at or below visitorNum; each value is set on its own.
		this.newVisitorNum = newVisitorNum;
	}
	public int getFriendNum() {
		return friendNum;
	}
	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}
	public int getNewFriendNum() {
		return newFriendNum;
	}
	public void setNewFriendNum(int newFriendNum) {
		this.newFriendNum = newFriendNum;
	}
	
}
