/*
 * Plain data holder with four string fields: an avatar address plus totalMoney, moneyNum and
 * luckyNum, which are strings, so any numeric use must parse them first.
 */
package com.garlara.secret.entity;

public class Luckymoney {

	private String avatar;
	private String totalMoney;
	private String moneyNum;
	private String luckyNum;

	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getMoneyNum() {
		return moneyNum;
	}
	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}
	public String getLuckyNum() {
		return luckyNum;
	}
	public void setLuckyNum(String luckyNum) {
		this.luckyNum = luckyNum;
	}
	
	
	
}
