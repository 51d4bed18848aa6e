/*
 * Plain data holder for one emoji entry: an id, address strings for its image and its small icon,
 * the id of the package it belongs to, a display name, a description, an expression id and the
 * isUserd flag. It has no logic beyond getters and setters, so any value is stored as given.
 */
package com.garlara.secret.entity;

public class IlunEmoji {
	private int id;
	private String gifAddr;
	private int packageId;
	/**
	 * 表情展示名字
	 */
	private String expressionName;
	/**
	 * 表情说明
	 */
	private String expressionDesc;
	/**
	 * 表情说明小图片
	 */
	private String iconAddr;
	/**
	 * 是否已经下载
	 */
	private int isUserd;
	private int expressionId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGifAddr() {
		return gifAddr;
	}

	public void setGifAddr(String gifAddr) {
		this.gifAddr = gifAddr;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getExpressionName() {
		return expressionName;
	}

	public void setExpressionName(String expressionName) {
		this.expressionName = expressionName;
	}

	public String getExpressionDesc() {
		return expressionDesc;
	}

	public void setExpressionDesc(String expressionDesc) {
		this.expressionDesc = expressionDesc;
	}

	public String getIconAddr() {
		return iconAddr;
	}

	public void setIconAddr(String iconAddr) {
		this.iconAddr = iconAddr;
	}

	public int getIsUserd() {
		return isUserd;
	}

	public void setIsUserd(int isUserd) {
		this.isUserd = isUserd;
	}

	public int getExpressionId() {
		return expressionId;
	}

	public void setExpressionId(int expressionId) {
		this.expressionId = expressionId;
	}

}
