/*
 * Holds one recharge record with coin amounts, order identifiers, a creation date and the bought
 * item's image URL and price; it has no logic and computes no totals.
 */
package com.garlara.secret.entity;

import java.util.Date;

/**
 * 充值记录实体类
 * 
 */
public class FaceCoinPayLog {

	private int miancoinsNum;// 充值的面币数。

	/**
	 * The bonus coins are kept apart from miancoinsNum, so any total shown is their sum computed
	 * by the caller.
	 */
	private int addCoins;// 额外赠送面币数。

	private Date createDate;// 充值订单生成日期

	private String commodityUrl; // 购买的虚拟物品图片URL

	/**
	 * orderId and orderNo are separate strings, the merchant-side order id and the recharge order
	 * number.
	 */
	private String orderId; // 先由商户网站生成订单ID号

	private String orderNo; // 充值订单号

	/**
	 * commodityPrice and coinsNum are text, so any arithmetic needs parsing.
	 */
	private String commodityPrice; // 单件虚拟物品价格

	private String coinsNum;// 购买的虚拟物品数量

	public int getMiancoinsNum() {
		return miancoinsNum;
	}

	public void setMiancoinsNum(int miancoinsNum) {
		this.miancoinsNum = miancoinsNum;
	}

	public int getAddCoins() {
		return addCoins;
	}

	public void setAddCoins(int addCoins) {
		this.addCoins = addCoins;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCommodityPrice() {
		return commodityPrice;
	}

	public void setCommodityPrice(String commodityPrice) {
		this.commodityPrice = commodityPrice;
	}

	public String getCoinsNum() {
		return coinsNum;
	}

	public void setCoinsNum(String coinsNum) {
		this.coinsNum = coinsNum;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	public void setCommodityUrl(String commodityUrl) {
		this.commodityUrl = commodityUrl;
	}

}
