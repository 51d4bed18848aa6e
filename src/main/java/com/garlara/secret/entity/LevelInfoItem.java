/*
 * One entry of a level or limit list, filled from JSON by LevelInfo. Besides the fields read from
 * JSON it carries two flags, isLimit and isFirst, that start false. LevelInfo.setLimitList raises
 * isLimit on every item it parses and isFirst on the first one. Serializable, so whole items can
 * be written out with Java serialization.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class LevelInfoItem implements Serializable {

	private int userLevel;
	private String imgAddr;
	private String imgBigWord;
	private int imgTag;
	private int privilegeId;
	private String detailDesc;
	private String imgSmallWord;
	/**
	 * Stays false for items parsed by LevelInfo.setLevelList, which is how level entries differ
	 * from limit entries.
	 */
	private boolean isLimit = false;
	/**
	 * True only for the item at index 0 of a parsed limit list.
	 */
	private boolean isFirst = false;
	
	public boolean isLimit() {
		return isLimit;
	}

	public void setLimit(boolean isLimit) {
		this.isLimit = isLimit;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getImgSmallWord() {
		return imgSmallWord;
	}

	public void setImgSmallWord(String imgSmallWord) {
		this.imgSmallWord = imgSmallWord;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	public int getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(int privilegeId) {
		this.privilegeId = privilegeId;
	}

	public int getImgTag() {
		return imgTag;
	}

	public void setImgTag(int imgTag) {
		this.imgTag = imgTag;
	}

	public String getImgBigWord() {
		return imgBigWord;
	}

	public void setImgBigWord(String imgBigWord) {
		this.imgBigWord = imgBigWord;
	}

	public String getImgAddr() {
		return imgAddr;
	}

	public void setImgAddr(String imgAddr) {
		this.imgAddr = imgAddr;
	}

}
