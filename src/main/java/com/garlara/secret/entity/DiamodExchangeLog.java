/*
 * Records one diamond exchange entry: which commodity was taken, its image, the amount exchanged,
 * when, and under which order.
 */
package com.garlara.secret.entity;

import java.util.Date;

public class DiamodExchangeLog {
	/**
	 * orderId and orderNo are stored separately; neither is derived from the other here.
	 */
	private String orderId;
	private Date createDate;
	private String commodityName;
	/**
	 * Kept as text here, while DiamondCommodity stores its convertibleNumber as an int.
	 */
	private String convertibleNumber;
	private String commodityUrl;
	private String orderNo;
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getConvertibleNumber() {
		return convertibleNumber;
	}

	public void setConvertibleNumber(String convertibleNumber) {
		this.convertibleNumber = convertibleNumber;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	public void setCommodityUrl(String commodityUrl) {
		this.commodityUrl = commodityUrl;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
