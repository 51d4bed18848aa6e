/*
 * Plain data holder for one lucky-money pocket: a string id, a greeting, two int amounts, send and
 * task status codes, the kind of contact detail required and a money type. The status fields are
 * int codes whose values are noted beside each field, and no method checks them.
 */
package com.garlara.secret.entity;

public class LuckyMoneyPocket {

	private String slmid;
	private String greetings;
	private int luckyMoney;
	private int sendStatus; // 发送状态（0：未发送；1：已经发送）
	private int isTask; // 是否已完成做任务（0：未完成；1：已完成）
	private int moneyNum;
	private int needType;//0：无；1：手机号；2：邮箱
	private int moneyType;

	public int getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}

	public int getNeedType() {
		return needType;
	}

	public void setNeedType(int needType) {
		this.needType = needType;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public int getIsTask() {
		return isTask;
	}

	public void setIsTask(int isTask) {
		this.isTask = isTask;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getLuckyMoney() {
		return luckyMoney;
	}

	public void setLuckyMoney(int luckyMoney) {
		this.luckyMoney = luckyMoney;
	}

	public String getSlmid() {
		return slmid;
	}

	public void setSlmid(String slmid) {
		this.slmid = slmid;
	}

	public String getGreetings() {
		return greetings;
	}

	public void setGreetings(String greetings) {
		this.greetings = greetings;
	}

}
