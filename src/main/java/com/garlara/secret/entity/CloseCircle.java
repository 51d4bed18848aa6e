/*
 * Holds one entry of a relation circle: plain fields describe a user, a content item, and school
 * or mate relations. setContentInfo also parses the content text as JSON into a photo list and an
 * album type. getPhotos, getAlbumType, getEduString and getMateTypeString expose values derived
 * from those fields. Setting contentInfo is the only path that fills photos or changes albumType,
 * so both reflect the last non-empty JSON passed in.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 关系圈
 */
public class CloseCircle {
	private int relationCircleId;
	private int contentId;
	private int contentType;
	private String userId;
	private String userNickName;
	private String userImgUrl;
	/** 关系类型*/
	private int relationType;
	/** 是否关注了指定用户 0-否 1-是*/
	private int isFriend;
	private Date updateDate;
	/** 内容描述*/
	private String contentInfo;
	/** 学校ID*/
	private int schoolId;
	/** 学院ID*/
	private int collegeId;
	/** 学校名称*/
	private String schoolName;
	/** 学院名称*/
	private String collegeName;

	/** 是否是官方账号 0-否 1-是*/
	private int isOfficial;
	/** 是否有同学校批次关系*/
	private int isMate;
	/** 同学校批次关系类型
	 * 4-同一学校 5-同一学校 6-同一学院 7-同一学院
	 * 0-同学校 1-同小学 2-同初中 3-同高中*/
	private int mateType;
	private Diary diary;

	/**
	 * afinal's sqlite Transient annotation marks this field, and isRecommend below, to be left out
	 * of afinal's table mapping.
	 */
	@Transient
	private boolean requested;
	@Transient
	private int isRecommend;

	/**
	 * 相册类型 0-普通相册 1-保护相册 2-私密相册
	 */
	private int albumType;

	/** 相册照片*/
	private List<UserPhoto> photos;


	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public boolean isRequested() {
		return requested;
	}

	public void setRequested(boolean requested) {
		this.requested = requested;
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

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getCollegeName() {
		return collegeName;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

	public int getIsOfficial() {
		return isOfficial;
	}

	public void setIsOfficial(int isOfficial) {
		this.isOfficial = isOfficial;
	}

	public int getIsMate() {
		return isMate;
	}

	public void setIsMate(int isMate) {
		this.isMate = isMate;
	}

	public int getMateType() {
		return mateType;
	}

	public void setMateType(int mateType) {
		this.mateType = mateType;
	}

	public Diary getDiary() {
		return diary;
	}

	public void setDiary(Diary diary) {
		this.diary = diary;
	}

	public int getRelationCircleId() {
		return relationCircleId;
	}

	public void setRelationCircleId(int relationCircleId) {
		this.relationCircleId = relationCircleId;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getContentInfo() {
		return contentInfo;
	}

	/**
	 * The field keeps the raw string, untrimmed. For non-empty input the photos list is created,
	 * or cleared if it already exists, before parsing, so old photos never mix with new ones. A
	 * null parse result or any parsing exception returns with photos empty and albumType
	 * unchanged, and null or empty input leaves both untouched. Albums are tried in the order
	 * private, protected, public, and only the first non-empty one is copied. For example, JSON
	 * with an empty private album and three protected photos yields three photos and albumType 1.
	 */
	public void setContentInfo(String contentInfo) {
		this.contentInfo = contentInfo;
		if(!TextUtils.isEmpty(contentInfo)){
			if(photos==null){
                photos = new ArrayList<UserPhoto>();
            }else{
                photos.clear();
            }

			ParentUserPhoto employeePhoto;
            try{
				contentInfo = contentInfo.trim();
				employeePhoto = JSON.parseObject(contentInfo, ParentUserPhoto.class);
                if(employeePhoto==null){
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
                return;
            }
			if (isCorrect(employeePhoto.getPrivateAlbum())) {
				photos.addAll(employeePhoto.getPrivateAlbum());
				albumType = 2;
			} else if (isCorrect(employeePhoto.getProtectedAlbum())) {
				photos.addAll(employeePhoto.getProtectedAlbum());
				albumType = 1;
			} else if (isCorrect(employeePhoto.getPublicAlbum())) {
				photos.addAll(employeePhoto.getPublicAlbum());
				albumType = 0;
			}


		}
	}
	/**
	 * True only for a non-null list with at least one element, so an empty album is skipped the
	 * same way as a missing one.
	 */
	private boolean isCorrect(List list){
		return list != null && ! list.isEmpty();
	}
	public int getAlbumType() {
		return albumType;
	}

	/**
	 * Creates the list on first call, so callers never get null. It returns the live field, which
	 * a later setContentInfo call clears and refills.
	 */
	public  List<UserPhoto> getPhotos(){
		if(photos==null){
			photos = new ArrayList<UserPhoto>();
		}
		return photos;
	}

	/**
	 * School and college are joined with a slash only when both are non-empty. "A" and "B" give
	 * "A/B", a lone college gives "B", and neither gives an empty string.
	 */
	public String getEduString(){
		String eduString = "";
		if(!TextUtils.isEmpty(schoolName)){
			eduString += schoolName;
			if(!TextUtils.isEmpty(collegeName)){
				eduString += "/" + collegeName;
			}
		}else{
			if(!TextUtils.isEmpty(collegeName)){
				eduString += collegeName;
			}
		}
		return eduString;
	}
	
	/**
	 * Codes 0, 4 and 5 share one school label and 6 and 7 share one college label, so the text
	 * alone cannot tell those codes apart. Any code outside 0 to 7 yields an empty string.
	 */
	public String getMateTypeString(){
		String str = "";
		switch (mateType) {
			case 4: {
				str = "同学校";
				break;
			}
			case 5: {
				str = "同学校";
				break;
			}
			case 6: {
				str = "同学院";
				break;
			}
			case 7: {
				str = "同学院";
				break;
			}
			case 0: {
				str = "同学校";
				break;
			}
			case 1: {
				str = "同小学";
				break;
			}
			case 2: {
				str = "同初中";
				break;
			}
			case 3: {
				str = "同高中";
				break;
			}
			default:
				break;
		}
		return str;
	}
}
