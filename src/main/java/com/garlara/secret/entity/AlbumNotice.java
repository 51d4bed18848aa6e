/*
 * Extends UserNotice with the fields of a notice about an album image: poster avatar, text, a date
 * kept as an unparsed string and several counters. It has getters and setters only, with no logic.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AlbumNotice extends UserNotice implements Serializable {
	/** 动态类型 */
	private int dynamicType;

	/**
	 * id has no getter or setter in this class, so code outside it cannot read or set it through
	 * accessors.
	 */
	private int id;
	private int imageId;
	private String avatar;
	private String content;
	/**
	 * Kept as a String, so any parsing or formatting is up to the caller.
	 */
	private String date;
	/** 赞次数 */
	private int zanNum = 0;
	/** 踩次数 */
	private int caiNum = 0;
	/** 硬币次数 */
	private int coinNum = 0;
	/**
	 * Comment counter under the name commentNuk; like the other counters it starts at 0 until a
	 * setter stores a value.
	 */
	private int commentNuk = 0;
	private int type;

	public int getDynamicType() {
		return dynamicType;
	}

	public void setDynamicType(int dynamicType) {
		this.dynamicType = dynamicType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getZanNum() {
		return zanNum;
	}

	public void setZanNum(int zanNum) {
		this.zanNum = zanNum;
	}

	public int getCaiNum() {
		return caiNum;
	}

	public void setCaiNum(int caiNum) {
		this.caiNum = caiNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public int getCommentNuk() {
		return commentNuk;
	}

	public void setCommentNuk(int commentNuk) {
		this.commentNuk = commentNuk;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
