/*
 * Describes one hot topic entry: ids, title and text fields, a video link, a cover image, view and
 * comment counts, a content type, an online date and two avatar strings. Text fields start as
 * empty strings and ids at 0, so unset values read as "" rather than null; the exceptions are
 * avatar, normalavatar and onlineDate. Equality depends on topicid alone. The class is
 * Serializable and uses afinal's sqlite Transient marker on its serial id.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.Date;

import net.tsz.afinal.annotation.sqlite.Transient;

/** <p>热点实体</p> */
public class Hotspot implements Serializable {
	@Transient
	private static final long serialVersionUID = -3130197255052828152L;
	
	/** 0未切换，1已切换 */
	private int hasChangedAvatar;
	/** 默认头像 */
	private String avatar;
	/** 切换后的默认头像 */
	private String normalavatar;
	/** id主键 */
	private int id = 0;
	/** 内容描述 */
	private String content = "";
	/** 标题 */
	private String title = "";
	/** 热点id */
	private int topicid = 0;
	/**
	 * primaryId starts at 0 and is held apart from both id and topicid.
	 */
	private int primaryId = 0;
	/** 视频url */
	private String videoUrl = "";
	/** 上线时间 */
	private java.util.Date onlineDate;
	/** 热点描述 */
	private String description = "";
	/** 简要描述 */
	private String briefDesc = "";
	/** 热点浏览数量 */
	private String viewcount = "";
	/** 热点封面图片 */
	private String coverImage = "";
	/** 热点类型 */
	private int contentType = 0;
	/** 评论数量 */
	private String commentcount = "";
	/**
	 * The mask flag starts at 1, while hasChangedAvatar starts at 0.
	 */
	private int currentHasMask = 1;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNormalavatar() {
		return normalavatar;
	}

	public void setNormalavatar(String normalavatar) {
		this.normalavatar = normalavatar;
	}

	public int getHasChangedAvatar() {
		return hasChangedAvatar;
	}

	public void setHasChangedAvatar(int hasChangedAvatar) {
		this.hasChangedAvatar = hasChangedAvatar;
	}

	public int getCurrentHasMask() {
		return currentHasMask;
	}

	public void setCurrentHasMask(int currentHasMask) {
		this.currentHasMask = currentHasMask;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Date getOnlineDate() {
		return onlineDate;
	}

	/**
	 * The given Date object is stored as is, so later changes to it show through getOnlineDate.
	 */
	public void setOnlineDate(Date onlineDate) {
		this.onlineDate = onlineDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getViewcount() {
		return viewcount;
	}

	/**
	 * Counts are kept as strings, so arithmetic on them needs parsing first.
	 */
	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * Two hotspots count as equal when their topicid values match, whatever their other fields
	 * hold. List.contains and indexOf on hotspot lists therefore match by topic.
	 */
	@Override
	public boolean equals(Object o) {
		Hotspot hostspot = (Hotspot) o;
		if (hostspot.getTopicid() == this.topicid) {
			return true;
		} else {
			return false;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(int primaryId) {
		this.primaryId = primaryId;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getBriefDesc() {
		return briefDesc;
	}

	public void setBriefDesc(String briefDesc) {
		this.briefDesc = briefDesc;
	}
}
