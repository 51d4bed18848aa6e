/*
 * Holds a user card with support, lock and friend counters, plus a placeholder entry whose userId
 * is "-1". support and unSupport set the supported flag and move the count by one, while
 * toggleSupport flips between the two and keeps the count at 0 or above. Equality rests on userId
 * alone.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class DatingUser implements Serializable {
	private static final long serialVersionUID = 9149694983231667433L;
	private String userId;
	private String headImgUrl;
	private int supportNum;
	private double distance;
	private int isSupported;
	private String text;
	private int isLocked;
	private int friendsnum = 0;
	private String nickname;
	private String mobile;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getIsSupported() {
		return isSupported;
	}

	public void setIsSupported(int isSupported) {
		this.isSupported = isSupported;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIsLocked() {
		return isLocked;
	}

	public void setIsLocked(int isLocked) {
		this.isLocked = isLocked;
	}

	public void support() {
		this.isSupported = 1;
		this.supportNum++;
	}

	public void unSupport() {
		this.isSupported = 0;
		this.supportNum--;
	}

	/**
	 * From isSupported 1, a count of 0 stays 0 rather than going to -1; from any other isSupported
	 * value it adds one and marks the card supported.
	 */
	public void toggleSupport() {
		if (this.isSupported == 1) {
			this.supportNum--;
			if (this.supportNum < 0) {
				this.supportNum = 0;
			}
			this.isSupported = 0;
		} else {
			this.supportNum++;
			this.isSupported = 1;
		}
	}

	/**
	 * Builds the placeholder entry that isDefault recognises by its "-1" userId; its text is a
	 * fixed label and all other fields keep their defaults.
	 */
	public static DatingUser getDefault() {
		DatingUser datingUser = new DatingUser();
		datingUser.setUserId("-1");
		datingUser.setText("更多");
		return datingUser;
	}

	public boolean isDefault() {
		return "-1".equals(userId);
	}

	public String formatDistance() {
		return "0km";

	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Compares userId only, so two cards for the same user with different counts are equal.
	 */
	@Override
	public boolean equals(Object o) {
		DatingUser datingUser = (DatingUser) o;
		return this.userId.equals(datingUser.userId);
	}

	public int getFriendsnum() {
		return friendsnum;
	}

	public void setFriendsnum(int friendsnum) {
		this.friendsnum = friendsnum;
	}
	/**
	 * Each call moves friendsnum by exactly one, as does addFriendNum in the other direction.
	 */
	public void removeFriendNum(){
		this.friendsnum -=1;
	}
	public void addFriendNum(){
		this.friendsnum +=1;
	}
}
