/*
 * Plain holder for a rating: a score content id, an int face score, an int comment flag, an int
 * contentScore and a text description. The fields are declared in two groups, but all are
 * independent and none is derived from another.
 */
package com.garlara.secret.entity;

/**
 * 打分
 * 
 */
public class FaceScore {
	/**
	 * 分数ID
	 */
	private int scoreContentId;
	/**
	 * 面值
	 */
	private int faceScore;

	/**
	 * 是否评论
	 */
	private int isComment;

	public int getScoreContentId() {
		return scoreContentId;
	}

	public void setScoreContentId(int scoreContentId) {
		this.scoreContentId = scoreContentId;
	}

	public int getFaceScore() {
		return faceScore;
	}

	public void setFaceScore(int faceScore) {
		this.faceScore = faceScore;
	}

	public int getIsComment() {
		return isComment;
	}

	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}

	/**
	 * 内容ID
	 */
	private int contentScore;
	/**
	 * 内容描述
	 */
	private String scoreContent;

	public int getContentScore() {
		return contentScore;
	}

	public void setContentScore(int contentScore) {
		this.contentScore = contentScore;
	}

	public String getScoreContent() {
		return scoreContent;
	}

	public void setScoreContent(String scoreContent) {
		this.scoreContent = scoreContent;
	}

}
