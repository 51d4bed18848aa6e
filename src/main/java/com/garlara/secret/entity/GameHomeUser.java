/*
 * Describes one user entry in a game room: profile text, a coin amount, and a set of int flags and
 * counters such as owner, painter, investor, blank, grade, intervals and dice number.
 * GameRefreshDrawInfo2.getUserList builds lists of these from a JSON string, using the no-argument
 * constructor and the setters. The class implements Serializable and has no logic beyond its two
 * constructors.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class GameHomeUser implements Serializable {
	private String avatar;
	private String nickName;
	private String homeUserId;
	private int    isStatus;
	private String coins;//免币数量
	private int isOwner;//是否是房主 0不是  1是
	private int hasMask;
	private int sex;
	private String groupName;
	private int gameHomeUserId;
	/**
	 * Both flags start at 0, so a user built without them set reads as not blank and not painter.
	 */
	private int isBlank = 0;
	private int isPainter = 0;
	private int grade;
	private int isInvestor;
	private int intervals;
	private int diceNum;
	private int hasBePainter;
	
	public GameHomeUser() {
	}
	
	/**
	 * Builds a blank entry with the given flag and gives it the fixed id "-1" instead of leaving
	 * homeUserId null, so code comparing ids never meets null here.
	 */
	public GameHomeUser(int isBlank) {
		this.isBlank = isBlank;
		this.homeUserId = "-1";
	}
	
	public int getHasBePainter() {
		return hasBePainter;
	}

	public void setHasBePainter(int hasBePainter) {
		this.hasBePainter = hasBePainter;
	}
	
	public int getIntervals() {
		return intervals;
	}

	public void setIntervals(int intervals) {
		this.intervals = intervals;
	}

	public int getIsInvestor() {
		return isInvestor;
	}

	public void setIsInvestor(int isInvestor) {
		this.isInvestor = isInvestor;
	}

	public int getIsPainter() {
		return isPainter;
	}

	public void setIsPainter(int isPainter) {
		this.isPainter = isPainter;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}
	
	public int getIsBlank() {
		return isBlank;
	}

	public void setIsBlank(int isBlank) {
		this.isBlank = isBlank;
	}


	public int getGameHomeUserId() {
		return gameHomeUserId;
	}

	public void setGameHomeUserId(int gameHomeUserId) {
		this.gameHomeUserId = gameHomeUserId;
	}

	public String getHomeUserId() {
		return homeUserId;
	}

	public void setHomeUserId(String homeUserId) {
		this.homeUserId = homeUserId;
	}

	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getIsStatus() {
		return isStatus;
	}
	public void setIsStatus(int isStatus) {
		this.isStatus = isStatus;
	}
	public int getIsOwner() {
		return isOwner;
	}
	public void setIsOwner(int isOwner) {
		this.isOwner = isOwner;
	}
	public String getCoins() {
		return coins;
	}
	/**
	 * Coins are kept as text, so any sum or comparison must parse the value first.
	 */
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public int getHasMask() {
		return hasMask;
	}
	public void setHasMask(int hasMask) {
		this.hasMask = hasMask;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getDiceNum() {
		return diceNum;
	}
	public void setDiceNum(int diceNum) {
		this.diceNum = diceNum;
	}
}
