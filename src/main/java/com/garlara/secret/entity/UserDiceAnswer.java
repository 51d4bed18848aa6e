/*
 * Plain mutable holder for one user's dice step result: the user's id and serial number, the
 * number of steps moved, a success flag, the current consecutive-success count, the creation time
 * as text and as a millisecond count, and sex. It has no logic beyond paired getters and setters.
 */
package com.garlara.secret.entity;

public class UserDiceAnswer {
	private String userId;	//用户编号
	private int userIdNo;	//用户流水号
	private int diceNum;	//走的步数
	private int isSuccess;	//是否成功(0表示不能，1表示可以)
	private int conWinNum;	//已经连续成功过几次
	private String createDate;	//创建时间
	private long milliSecond;	//毫秒数
	/**
	 * Kept as an int with no encoding enforced here; any value set is returned unchanged.
	 */
	private int sex;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getUserIdNo() {
		return userIdNo;
	}
	public void setUserIdNo(int userIdNo) {
		this.userIdNo = userIdNo;
	}
	public int getDiceNum() {
		return diceNum;
	}
	public void setDiceNum(int diceNum) {
		this.diceNum = diceNum;
	}
	public int getIsSuccess() {
		return isSuccess;
	}
	/**
	 * Stores any int; the 0/1 meaning given on the field is not checked here.
	 */
	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	public int getConWinNum() {
		return conWinNum;
	}
	public void setConWinNum(int conWinNum) {
		this.conWinNum = conWinNum;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public long getMilliSecond() {
		return milliSecond;
	}
	public void setMilliSecond(long milliSecond) {
		this.milliSecond = milliSecond;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	
}
