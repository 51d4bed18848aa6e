/*
 * Describes one item that can be exchanged for diamonds, with its price, coins added, image, name,
 * code and exchangeable amount, as plain fields with getters and setters.
 */
package com.garlara.secret.entity;

public class DiamondCommodity {
	
	/**
	 * commodityId and commodityCode are separate ints; nothing in this class links them.
	 */
	private int commodityId;
	private int addCoins ;
	private int commodityPrice;
	private String commodityUrl;
	private String commodityName;
	private int commodityCode;
	/**
	 * Stored as an int, unlike the text convertibleNumber of DiamodExchangeLog.
	 */
	private int convertibleNumber;
	
	public int getAddCoins() {
		return addCoins;
	}

	public void setAddCoins(int addCoins) {
		this.addCoins = addCoins;
	}

	public int getCommodityPrice() {
		return commodityPrice;
	}

	public void setCommodityPrice(int commodityPrice) {
		this.commodityPrice = commodityPrice;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	public void setCommodityUrl(String commodityUrl) {
		this.commodityUrl = commodityUrl;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public int getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(int commodityCode) {
		this.commodityCode = commodityCode;
	}

	public int getConvertibleNumber() {
		return convertibleNumber;
	}

	public void setConvertibleNumber(int convertibleNumber) {
		this.convertibleNumber = convertibleNumber;
	}


	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}
}
