/*
 * Holds one entry of a ranking list, with fields for several kinds of ranking side by side:
 * counts, a user's profile and a paired user's profile. The RANKING_TYPE constants give five type
 * codes, 1 to 5. Nothing in this class reads them, so a caller decides which fields matter for
 * each type. isAnonymous and isPairAnonymous turn the two mask fields into booleans.
 */
package com.garlara.secret.entity;

public class Ranking {
	/**
	 * The codes run 1 to 5 with no gaps but are declared out of numeric order, so compare them by
	 * value, not by position.
	 */
	public static final int RANKING_TYPE_CONVERSATION_HOST = 2;
	public static final int RANKING_TYPE_CONVERSATION = 1;
	public static final int RANKING_TYPE_USER = 3;
	public static final int RANKING_TYPE_COUPLE = 4;
	public static final int RANKING_TYPE_FACE = 5;
	private String scIcon;
	private String scName;
	//留言人数
	private String msgCount;
	//话题人数
	private String topicCount;
	//私聊人数
	private String prvCount;
	//关注
	private String supportCount;
	/**
	 * Like the commented count fields above, this count is a String, as are faceScore and msgNum,
	 * so sorting or adding them needs parsing first.
	 */
	private String userCount;
	/**
	 * A long id, whereas userRankingId is an int and scRankingId a String. They are separate
	 * fields, and no code links them.
	 */
	private long cid;
	private String userId;
	private String avatar;
	private String faceScore;
	private String msgNum;
	private int userRankingId;


	private String scSponsorId;
	private String nickName;

	/**
	 * closeNum and lovelyNum are the only int counters here, and both default to 0 until set.
	 */
	private int closeNum;
	private int lovelyNum;

	/**
	 * The user's mask flag is a String tested against "1" in isAnonymous, while the pair's flag in
	 * pairUserHasMask is an int. Setting one does not touch the other.
	 */
	private String isHasMask;
	private String pairUserId;
	private String pairUserAvatar;
	private String pairUserNickname;
	private String userAvatar;
	private String userNickname;
	private String scRankingId;
	private int pairUserHasMask;

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public String getFaceScore() {
		return faceScore;
	}

	public void setFaceScore(String faceScore) {
		this.faceScore = faceScore;
	}

	public String getScRankingId() {
		return scRankingId;
	}

	public void setScRankingId(String scRankingId) {
		this.scRankingId = scRankingId;
	}



	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getScIcon() {
		return scIcon;
	}

	public void setScIcon(String scIcon) {
		this.scIcon = scIcon;
	}

	public String getScName() {
		return scName;
	}

	public void setScName(String scName) {
		this.scName = scName;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getPrvCount() {
		return prvCount;
	}

	public void setPrvCount(String prvCount) {
		this.prvCount = prvCount;
	}

	public String getTopicCount() {
		return topicCount;
	}

	public void setTopicCount(String topicCount) {
		this.topicCount = topicCount;
	}

	public String getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public String getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getScSponsorId() {
		return scSponsorId;
	}

	public void setScSponsorId(String scSponsorId) {
		this.scSponsorId = scSponsorId;
	}

	public String getIsHasMask() {
		return isHasMask;
	}

	public void setIsHasMask(String isHasMask) {
		this.isHasMask = isHasMask;
	}

	public int getUserRankingId() {
		return userRankingId;
	}

	public void setUserRankingId(int userRankingId) {
		this.userRankingId = userRankingId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getPairUserId() {
		return pairUserId;
	}

	public void setPairUserId(String pairUserId) {
		this.pairUserId = pairUserId;
	}

	public String getPairUserAvatar() {
		return pairUserAvatar;
	}

	public void setPairUserAvatar(String pairUserAvatar) {
		this.pairUserAvatar = pairUserAvatar;
	}

	public String getPairUserNickname() {
		return pairUserNickname;
	}

	public void setPairUserNickname(String pairUserNickname) {
		this.pairUserNickname = pairUserNickname;
	}

	public int getCloseNum() {
		return closeNum;
	}

	public void setCloseNum(int closeNum) {
		this.closeNum = closeNum;
	}

	public int getLovelyNum() {
		return lovelyNum;
	}

	public void setLovelyNum(int lovelyNum) {
		this.lovelyNum = lovelyNum;
	}

	public int getPairUserHasMask() {
		return pairUserHasMask;
	}

	public void setPairUserHasMask(int pairUserHasMask) {
		this.pairUserHasMask = pairUserHasMask;
	}

	/**
	 * True only for the exact text "1". Null, "0", "true" and " 1" all give false.
	 */
	public boolean isAnonymous() {
		return "1".equals(isHasMask);
	}

	/**
	 * True only when pairUserHasMask equals 1. The default 0 and any other number give false.
	 */
	public boolean isPairAnonymous() {
		return 1 == pairUserHasMask;
	}

}
