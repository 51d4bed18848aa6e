/*
 * Serializable record of one user found by a search, with flags, tag, nickname and distance.
 * toUser turns it into a User that carries only the id, nickname and head image.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class SeekUser implements Serializable {

	/**
	 * A fixed version id; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String userid;

	private String headImgUrl;

	private int isAnonymous;// 0 不匿名,1 匿名
	
	private int inBlacklist;// 0 表示不在黑名单,1 表示在黑名单
	
	private String userTag;// 用户标签

	private String nickname;// 昵称

	/**
	 * A float, with no unit or range set here.
	 */
	private float distance;//距离

	private int userStatus;// 0-普通无忧用户,1-无忧管理员,2-无忧系统用户
	
	/**
	 * @return the userStatus
	 */
	public int getUserStatus() {
		return userStatus;
	}

	/**
	 * @param userStatus the userStatus to set
	 */
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public int getInBlacklist() {
		return inBlacklist;
	}

	public void setInBlacklist(int inBlacklist) {
		this.inBlacklist = inBlacklist;
	}

	public String getUserTag() {
		return userTag;
	}

	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * Builds a new User on each call, copying userid, nickname and headImgUrl. isAnonymous,
	 * inBlacklist, userTag, distance and userStatus are dropped, so a caller that needs them must
	 * read this object.
	 */
	public User toUser() {
		User temp = new User();
		temp.setUserID(userid);
		temp.setNickname(nickname);
		temp.setImageURL(headImgUrl);
		return temp;
	}

}
