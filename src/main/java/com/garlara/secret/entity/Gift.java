/*
 * Holds one gift item: a display code and id, a name, a coin count and a price, two images, three
 * tags, two intro texts, a type, a display order, a stock count, a unit, a send flag and an update
 * time. It implements Serializable and has only setters and getters, with the setters listed
 * first. There are no defaults or checks, so every int starts at 0, the price at 0 and every
 * string at null until set.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class Gift implements Serializable{
	private int commodityCode;//商品展示编号
	/**
	 * commodityId is separate from commodityCode, and nothing here ties the two together.
	 */
	private int commodityId;
	private String commodityName;//商品名称
	private int miancoinCount;//商品价值对应免币数量
	/**
	 * The price is a float, so a value such as 0.1 is held only approximately.
	 */
	private float commodityPrice;//商品价值对应人民币数量
	private String thumbnailImg;
	private String detailsImg;
	private String propertyTag;//商品属性标签
	private String detailsTag;//详情标签
	private String thumbnailTag;//缩略标签
	private String thumbnailIntro;//缩略图介绍
	private String commodityIntro;//商品介绍
	private int commodityType;
	/**
	 * The display order is stored as given, and this class does no sorting by it.
	 */
	private int displayOrder;
	/**
	 * The stock count is a plain int, with nothing here stopping it from going below zero.
	 */
	private int commodityStocks;
	/**
	 * The update time is kept as text and is never parsed into a date here.
	 */
	private String updateDate;
	/**
	 * isSend is an int flag rather than a boolean, with no range check.
	 */
	private int isSend;
	/**
	 * The unit is free text, separate from the coin count and the price.
	 */
	private String commodityUnit;
	public void setThumbnailIntro(String thumbnailIntro) {
		this.thumbnailIntro = thumbnailIntro;
	}
	public void setThumbnailTag(String thumbnailTag) {
		this.thumbnailTag = thumbnailTag;
	}
	public void setMiancoinCount(int miancoinCount) {
		this.miancoinCount = miancoinCount;
	}
	public void setCommodityPrice(float commodityPrice) {
		this.commodityPrice = commodityPrice;
	}
	public void setThumbnailImg(String thumbnailImg) {
		this.thumbnailImg = thumbnailImg;
	}
	public void setDetailsTag(String detailsTag) {
		this.detailsTag = detailsTag;
	}
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
	public void setCommodityStocks(int commodityStocks) {
		this.commodityStocks = commodityStocks;
	}
	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}
	public void setCommodityUnit(String commodityUnit) {
		this.commodityUnit = commodityUnit;
	}
	public void setCommodityType(int commodityType) {
		this.commodityType = commodityType;
	}
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}
	public void setCommodityCode(int commodityCode) {
		this.commodityCode = commodityCode;
	}
	public void setDetailsImg(String detailsImg) {
		this.detailsImg = detailsImg;
	}
	public void setPropertyTag(String propertyTag) {
		this.propertyTag = propertyTag;
	}
	public void setCommodityIntro(String commodityIntro) {
		this.commodityIntro = commodityIntro;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}
	public String getThumbnailIntro() {
		return thumbnailIntro;
	}
	public String getThumbnailTag() {
		return thumbnailTag;
	}
	public int getMiancoinCount() {
		return miancoinCount;
	}
	public float getCommodityPrice() {
		return commodityPrice;
	}
	public String getThumbnailImg() {
		return thumbnailImg;
	}
	public String getDetailsTag() {
		return detailsTag;
	}
	public int getDisplayOrder() {
		return displayOrder;
	}
	public int getCommodityStocks() {
		return commodityStocks;
	}
	public int getIsSend() {
		return isSend;
	}
	public String getCommodityUnit() {
		return commodityUnit;
	}
	public int getCommodityType() {
		return commodityType;
	}
	public String getCommodityName() {
		return commodityName;
	}
	public int getCommodityCode() {
		return commodityCode;
	}
	public String getDetailsImg() {
		return detailsImg;
	}
	public String getPropertyTag() {
		return propertyTag;
	}
	public String getCommodityIntro() {
		return commodityIntro;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public int getCommodityId() {
		return commodityId;
	}
}
