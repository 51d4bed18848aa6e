/*
 * Per-conversation settings record for one user and device, keyed by cid, childId and userId. It
 * also carries room, poster, notice, game, payment and sharing state. It is Serializable and uses
 * afinal's Transient annotation to keep its static constants out of table mapping. Every field has
 * a bare getter and setter; the only logic is the defaults set at construction and the
 * hasChangedAvatar check.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.Date;

import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 会话配置信息实体类
 */
public class ConversationConfig implements Serializable {
	/**
	 * Constant index name string, static and marked Transient so it is never treated as a stored
	 * column.
	 */
	@Transient
	public final static String INDEX_UNI = "index_conversationconfig_unique";
	/**
	 * Fixed serialVersionUID. Changing it makes Java deserialization reject instances serialized
	 * with the current value.
	 */
	@Transient
	private static final long serialVersionUID = 7810549119597005029L;
	/** 主键*/
	private long id;

	/**
	 * cid, childId and userId are the three values the second constructor takes. ConversationIds
	 * carries the same cid and childId pair.
	 */
	private long cid;
	/** 数据库中的子设备Id*/
	private long childId;
	/** 用户设备号*/
	private String userId;

	/** 房间号*/
	private long sid;
	/** 发帖人ID*/
	private String postUserId;
	/** 上次发送消息的时间*/
	private Date lastSendMsgTime = new Date();
	/** 是否已经扫描过该会话中的房主的帖子和回复*/
	private int isFirstScanHosterChats = 1;

	private String backgroudPath;
	/** 麦圈状态 0-未参与 1-已参与*/
	@Transient
	public static final int LMSTATUS_UNCHECK = 0;
	/**
	 * LMSTATUS_UNCHECK and LMSTATUS_OPENED are the 0 and 1 values for lmStatus. lmStatus itself is
	 * a plain int, so nothing here stops other values.
	 */
	@Transient
	public static final int LMSTATUS_OPENED = 1;
	private int lmStatus;
	/** 是否有游戏公告*/
	private int hasMarquee;
	/** 游戏公告*/
	private String announcement;
	/** 是否更改了头像*/
	private int hasChangedAvatar;
	/** 性别屏蔽状态 0-不过滤性别 1-过滤异性*/
	private int sexForbidStatus;
	/** 道具数量*/
	private int propNum;
	/** 是否有新公告 0-没有新公告 1-有新公告*/
	private int hasNewNotice;
	/** 是否有游戏配置更新 0-未更新 1-有更新*/
	private int hasSettingUpdate;
	/** 申诉数*/
	private int vindicateNum;
	/** 暗恋对数*/
	private int pairNum;

	/** 是否允许评分 0-不允许 1~5允许 */
	private int isScore;

	/** 会话收费情况 0-免费 1-正在群主集赞 3-收费 */
	private int payStatus;
	
	/** 推广信息 */
	private long sbid;
	
	/** 是否分享 */
	private int isShared;
	private int isTimeLimit;
	public int getIsTimeLimit() {
		return isTimeLimit;
	}

	public void setIsTimeLimit(int isTimeLimit) {
		this.isTimeLimit = isTimeLimit;
	}

	public long getSid() {
		return sid;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public String getBackgroudPath() {
		return backgroudPath;
	}

	public void setBackgroudPath(String backgroudPath) {
		this.backgroudPath = backgroudPath;
	}

	public long getSbid() {
		return sbid;
	}
	public void setSbid(long sbid) {
		this.sbid = sbid;
	}
	public String getPostUserId() {
		return postUserId;
	}

	public void setPostUserId(String postUserId) {
		this.postUserId = postUserId;
	}

	public int getSexForbidStatus() {
		return sexForbidStatus;
	}

	public void setSexForbidStatus(int sexForbidStatus) {
		this.sexForbidStatus = sexForbidStatus;
	}

	public int getPropNum() {
		return propNum;
	}

	public void setPropNum(int propNum) {
		this.propNum = propNum;
	}

	public int getVindicateNum() {
		return vindicateNum;
	}

	public void setVindicateNum(int vindicateNum) {
		this.vindicateNum = vindicateNum;
	}

	public int getPairNum() {
		return pairNum;
	}

	public void setPairNum(int pairNum) {
		this.pairNum = pairNum;
	}

	public int getIsScore() {
		return isScore;
	}

	public void setIsScore(int isScore) {
		this.isScore = isScore;
	}

	public int getLmStatus() {
		return lmStatus;
	}

	public void setLmStatus(int lmStatus) {
		this.lmStatus = lmStatus;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public int getHasMarquee() {
		return hasMarquee;
	}

	public void setHasMarquee(int hasMarquee) {
		this.hasMarquee = hasMarquee;
	}

	


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCid() {
		return cid;
	}

	public long getChildId() {
		return childId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}


	public void setChildId(long childId) {
		this.childId = childId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsFirstScanHosterChats() {
		return isFirstScanHosterChats;
	}

	public void setIsFirstScanHosterChats(int isFirstScanHosterChats) {
		this.isFirstScanHosterChats = isFirstScanHosterChats;
	}

	public int getHasChangedAvatar() {
		return hasChangedAvatar;
	}

	/**
	 * Boolean view of hasChangedAvatar: true only when the stored int is exactly 1.
	 */
	public boolean hasChangedAvatar() {
		return hasChangedAvatar == 1;
	}

	public void setHasChangedAvatar(int hasChangedAvatar) {
		this.hasChangedAvatar = hasChangedAvatar;
	}

	public int getHasNewNotice() {
		return hasNewNotice;
	}

	public void setHasNewNotice(int hasNewNotice) {
		this.hasNewNotice = hasNewNotice;
	}

	public int getHasSettingUpdate() {
		return hasSettingUpdate;
	}

	public void setHasSettingUpdate(int hasSettingUpdate) {
		this.hasSettingUpdate = hasSettingUpdate;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * lastSendMsgTime is set to the construction time, so a fresh instance returns a non-null date
	 * until setLastSendMsgTime is given null.
	 */
	public Date getLastSendMsgTime() {
		return lastSendMsgTime;
	}

	public void setLastSendMsgTime(Date lastSendMsgTime) {
		this.lastSendMsgTime = lastSendMsgTime;
	}

	public int getIsShared() {
		return isShared;
	}

	public void setIsShared(int isShared) {
		this.isShared = isShared;
	}

	/**
	 * Leaves the ids at zero, userId null, lastSendMsgTime at construction time and
	 * isFirstScanHosterChats at 1.
	 */
	public ConversationConfig() {
	}
	/**
	 * Sets only the three keys; every other field keeps the same defaults as the no-argument
	 * constructor.
	 */
	public ConversationConfig(long cid, long childId, String userId) {
		this.cid = cid;
		this.childId = childId;
		this.userId = userId;
	}
}
