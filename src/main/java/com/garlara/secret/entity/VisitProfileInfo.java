/*
 * Visit summary with a daily count, a total count, the current time as text and a list of
 * VisitProfileLog entries, with getters and setters only.
 */
package com.garlara.secret.entity;

import java.util.List;

public class VisitProfileInfo {
	private int dailyNum;
	private int totalNum;
	/**
	 * Kept as text; no time format is parsed or checked here.
	 */
	private String currentTime;
	/**
	 * Null until setUserList is called; the setter stores the given list itself.
	 */
	private List<VisitProfileLog> userList;
	
	public List<VisitProfileLog> getUserList() {
		return userList;
	}
	public void setUserList(List<VisitProfileLog> userList) {
		this.userList = userList;
	}
	public int getDailyNum() {
		return dailyNum;
	}
	public void setDailyNum(int dailyNum) {
		this.dailyNum = dailyNum;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public String getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	
}
