/*
 * Holds one candidate contact from a school or hometown match, with relation, request and display
 * fields filled in from outside. Two setters keep avatar and imgUrl in step, and getMateTypeString
 * turns mateType into a fixed label. The remaining members are plain accessors.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

public class Schoolmate {

	/**
	 * userId is a long, while the other ids here are int.
	 */
	private long userId;// 对方无忧号

	private String nickname;// 对方昵称

	private int mateType;// 不一样关系的类型

	private String schoolName;// 同校,老乡,同地区,同小学,同初中,同高中

	private String avatar;// 同校,老乡,同地区,同小学,同初中,同高中

	private int schoolId;// 同校

	private int collegeId;// 同院系

	private String collegeName;// 同院系

	private String imgUrl;// 老乡

	private String remarkName;// 备注名称

	private int relationType;// 关系种类

	private int applySource;// 请求来源1:手机通讯录2:校友录 3:二维码 4:陌生人

	private int isAnnoymous;// 是否匿名 0 否,1 是

	/**
	 * cid, pairId and childId are plain ints, and no link between them is checked.
	 */
	private int cid;

	private int pairId;

	/**
	 * closeNum and changeNum are plain counters with no bounds, and nothing here increments them.
	 */
	private int closeNum;

	private int changeNum;

	private int childId;

	/**
	 * Stored as a String, unlike the Date used for updateDate in RelationAskContent; no parsing
	 * happens here.
	 */
	private String createDate;

	private String scName;// 同老乡的省份

	private int hasMask;// 是否有面具

	private int isFriend;// 是否为好友0 否,1 是,如果为好友要走更新关系的接口

	private int pairStatus;// 是否屏蔽无忧 0否1是

	private int userStatus;// 0-普通无忧用户,1-无忧管理员,2-无忧系统用户

	/**
	 * Nothing in this class derives added from isRelation or isRequest; it stays false until
	 * setAdded is called.
	 */
	private boolean added = false; // isRelation=1或isRequest=1
									// 则表示已加过 不要显示

	private int isRelation;// 如果为好友,值为1
	/**
	 * isRequest sits beside isRelation, and isAdded reads neither of them.
	 */
	private int isRequest;// 已经申请了,值为1 如果未申请 则两个值都为0 绿色加号

	public int getIsRelation() {
		return isRelation;
	}

	public void setIsRelation(int isRelation) {
		this.isRelation = isRelation;
	}

	public int getIsRequest() {
		return isRequest;
	}

	public void setIsRequest(int isRequest) {
		this.isRequest = isRequest;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getMateType() {
		return mateType;
	}

	public void setMateType(int mateType) {
		this.mateType = mateType;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * Copies a non-empty avatar into imgUrl, so either getter returns the new picture. A null or
	 * empty value sets only avatar and leaves imgUrl as it was.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
		if (!TextUtils.isEmpty(avatar)) {

			this.imgUrl = avatar;
		}
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public int getCollegeId() {
		return collegeId;
	}

	public void setCollegeId(int collegeId) {
		this.collegeId = collegeId;
	}

	public String getCollegeName() {
		return collegeName;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	/**
	 * Maps mateType to a label: 0, 4 and 5 give 同学校, 6 and 7 give 同学院, and 1 to 3 give the
	 * school-level labels. Any other value, such as 8 or -1, gives an empty string, never null.
	 */
	public String getMateTypeString() {

		String temp;

		switch (mateType) {
		case 0:
			temp = "同学校";
			break;
		case 1:
			temp = "同小学";
			break;
		case 2:
			temp = "同初中";
			break;
		case 3:
			temp = "同高中";
			break;
		case 4:
			temp = "同学校";
			break;
		case 5:
			temp = "同学校";// 同学生放在了同校上
			break;
		case 6:
			temp = "同学院";
			break;
		case 7:
			temp = "同学院";// 同专业放在同学院上
			break;
		default:
			temp = "";
			break;
		}

		return temp;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Mirror of setAvatar: a non-empty imgUrl also becomes avatar. For example, setAvatar("a.png")
	 * followed by setImgUrl("") leaves imgUrl as "" but avatar still "a.png", so the two can
	 * differ after an empty write.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		if (!TextUtils.isEmpty(imgUrl)) {
			this.avatar = imgUrl;
		}
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public int getApplySource() {
		return applySource;
	}

	public void setApplySource(int applySource) {
		this.applySource = applySource;
	}

	public int getIsAnnoymous() {
		return isAnnoymous;
	}

	public void setIsAnnoymous(int isAnnoymous) {
		this.isAnnoymous = isAnnoymous;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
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

	public int getChangeNum() {
		return changeNum;
	}

	public void setChangeNum(int changeNum) {
		this.changeNum = changeNum;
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

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

}
