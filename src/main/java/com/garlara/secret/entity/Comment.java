/*
 * Holds a single comment: author, text, anonymity and support state. like and unlike change the
 * support flag and the support count together.
 */
package com.garlara.secret.entity;

public class Comment {
	private String commentID;
	/** 评论人ID*/
	private String commenterID;
	/** 评论内容*/
	private String content;
	/** 原始访问地址*/
	private String originalurl;
	/** 评论人在该会话中的昵称*/
	private String replyHeader;
	/** 是否支持了该评论,0-未支持 1-已支持*/
	private int isSupported;
	/** 支持数*/
	private int supportNum;
	/** 是否匿名*/
	private int isAnonymous;
	/** 创建时间*/
	private String createDate;

	public String getCommentID() {
		return commentID;
	}

	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOriginalurl() {
		return originalurl;
	}

	public void setOriginalurl(String originalurl) {
		this.originalurl = originalurl;
	}

	public String getCommenterID() {
		return commenterID;
	}

	public void setCommenterID(String commenterID) {
		this.commenterID = commenterID;
	}

	public int getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public int getIsSupported() {
		return isSupported;
	}

	public void setIsSupported(int isSupported) {
		this.isSupported = isSupported;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getReplyHeader() {
		return replyHeader;
	}

	public void setReplyHeader(String replyHeader) {
		this.replyHeader = replyHeader;
	}

	/**
	 * Only the value 1 counts as supported; 0 and any other number read as not supported.
	 */
	public boolean isSupported() {
		return isSupported == 1;
	}

	/**
	 * Neither like nor unlike checks the current flag, so each call shifts supportNum by exactly
	 * one. With 5 supports, like gives 6 with flag 1, and unlike then returns to 5 with flag 0.
	 */
	public void like() {
		this.isSupported = 1;
		this.supportNum++;
	}

	public void unlike() {
		this.isSupported = 0;
		this.supportNum--;
	}
}
