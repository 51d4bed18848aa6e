/*
 * Describes one chat request from another user: the requester's id, nickname, avatar and CID,
 * whether it was sent anonymously, whether it has been dealt with, its own request id and where it
 * was created and came from. Flags are ints, so their range is whatever values are stored, and the
 * class has getters and setters only.
 */
package com.garlara.secret.entity;

public class ApplyChatRequest {
	
	private String userId;// 申请用户id
	private String nickName;// 申请用户 昵称
	/**
	 * An int rather than a boolean, so values other than 0 and 1 are kept as they are.
	 */
	private int isAnonymous;// 申请信息是否匿名
	private String imageUrl;// 申请用户头像Url
	/**
	 * cid and requestId are long, unlike the int fields, so they hold values beyond the int range.
	 */
	private long cid;// 申请用户CID
	private String scName;
	private String prostScript;
	/**
	 * Stored as an int flag; nothing in this class changes it apart from the setter.
	 */
	private int dealStatus;// 是否已经处理
	private long requestId;// 请求Id
	private int createLocation;//创建地点
	private int applySource;//申请来源

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getScName() {
		return scName;
	}

	public void setScName(String scName) {
		this.scName = scName;
	}

	public String getProstScript() {
		return prostScript;
	}

	public void setProstScript(String prostScript) {
		this.prostScript = prostScript;
	}

	public int getDealStatus() {
		return dealStatus;
	}

	public void setDealStatus(int dealStatus) {
		this.dealStatus = dealStatus;
	}

	public long getRequestId() {
		return requestId;
	}

	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}
	public int getCreateLocation() {
		return createLocation;
	}

	public void setCreateLocation(int createLocation) {
		this.createLocation = createLocation;
	}
	public int getApplySource() {
		return applySource;
	}

	public void setApplySource(int applySource) {
		this.applySource = applySource;
	}

}
