/*
 * Holds one photo wall post for display: its ids, text, media links, owner details, counters and
 * the viewer's own vote flags. Besides plain accessors it offers four mutators. Each one flips a
 * vote flag and moves the matching counter by one, so a screen can update a post in place after a
 * vote.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class PhotoWallDetail implements Serializable{
	/**
	 * Ids, dates and links are kept as Strings exactly as set. No parsing or validation happens
	 * here.
	 */
	private String topicId;
	// 上传时间
	private String ownerDate;
	private String contentText;
	private int isSupported;// 是否支持
	private int isTreaded;// 是否反对
	private int supportNum;// 赞数量
	private int treadNum;// 踩数量
	private String shareURL;// 分享url地址
	private int commentNum;// 评论数量
	private int chatIndex;// 便签颜色
	private String ownerId;
	private int topicType;// 话题类型
	private String videoUrl;
	private String ownerName;
	private String headPortrait;// 头像
	private String ownerImageURL;// 头像地址
	/**
	 * isSupported and isTreaded are int flags, but this one is a String, so a check on it compares
	 * text rather than numbers.
	 */
	private String isSubscribed;// 是否关注ta
	private String picture;
	/**
	 * Stored as one String. Any splitting into separate entries is left to callers.
	 */
	private String supportList;

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public int getChatIndex() {
		return chatIndex;
	}

	public void setChatIndex(int chatIndex) {
		this.chatIndex = chatIndex;
	}

	public int getTreadNum() {
		return treadNum;
	}

	public void setTreadNum(int treadNum) {
		this.treadNum = treadNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getIsTreaded() {
		return isTreaded;
	}

	public void setIsTreaded(int isTreaded) {
		this.isTreaded = isTreaded;
	}

	public String getOwnerImageURL() {
		return ownerImageURL;
	}

	public void setOwnerImageURL(String ownerImageURL) {
		this.ownerImageURL = ownerImageURL;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerDate() {
		return ownerDate;
	}

	public void setOwnerDate(String ownerDate) {
		this.ownerDate = ownerDate;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public int getIsSupported() {
		return isSupported;
	}

	public void setIsSupported(int isSupported) {
		this.isSupported = isSupported;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public String getShareURL() {
		return shareURL;
	}

	public void setShareURL(String shareURL) {
		this.shareURL = shareURL;
	}

	public int getTopicType() {
		return topicType;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getSupportList() {
		return supportList;
	}

	public void setSupportList(String supportList) {
		this.supportList = supportList;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getIsSubscribed() {
		return isSubscribed;
	}

	public void setIsSubscribed(String isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * Sets the flag to 1 and adds one to supportNum without checking the flag first, so the count
	 * tracks calls. For example, 5 becomes 6 here and goes back to 5 after unlike.
	 */
	public void like() {
		isSupported = 1;
		++supportNum;
	}

	public void unlike() {
		isSupported = 0;
		--supportNum;
	}

	/**
	 * Same pattern as like, for the tread side: isTreaded becomes 1 and treadNum rises by one, for
	 * example from 2 to 3. unCai sets the flag to 0 and subtracts one again.
	 */
	public void cai() {
		isTreaded = 1;
		++treadNum;
	}

	public void unCai() {
		isTreaded = 0;
		--treadNum;
	}
}
