/*
 * Plain data holder for one friend or contact entry: a long cid, a string user id, nickname and
 * remark name, an avatar address, relation and pairing ids and codes, a status code, a close
 * count, a creation date string, the scName string, a friend flag and a mask flag. All fields go
 * through plain getters and setters with no checks or derived values, so callers must interpret
 * each int code themselves.
 */
package com.garlara.secret.entity;

public class LineFriend {


	private long cid;
	private String nickName;
	private String userId;
	private String remarkName;
	private String imgUrl;
	private int applySource;
	private int relationType;
	private int userStatus; // 用户状态（0:正常；1:封停）
	private int closeNum;
	private int childId;
	private int pairId;
	private int isAnonymous;
	private int pairStatus;

	/**
	 * Kept as a string, not a Date, so no date parsing or formatting happens here.
	 */
	private String createDate;

	private String scName;
	private int isFriend;
	/**
	 *是否已设置屏蔽,0:否;1:是
	 */
	private int hasMask;

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getApplySource() {
		return applySource;
	}

	public void setApplySource(int applySource) {
		this.applySource = applySource;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public int getCloseNum() {
		return closeNum;
	}

	public void setCloseNum(int closeNum) {
		this.closeNum = closeNum;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public int getPairId() {
		return pairId;
	}

	public void setPairId(int pairId) {
		this.pairId = pairId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getScName() {
		return scName;
	}

	public void setScName(String scName) {
		this.scName = scName;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public int getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	public int getHasMask() {
		return hasMask;
	}

	public void setHasMask(int hasMask) {
		this.hasMask = hasMask;
	}

}
