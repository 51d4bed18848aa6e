/*
 * Keeps per-page visit state for a related-to-me screen: a page type, two first-visit flags, the
 * time the screen was left and a came-back-from-background flag. Callers set and read all of it,
 * and the class has no logic of its own.
 */
package com.garlara.secret.entity;

public class RelativeMonitor {

	private int id;
	private int type;// 页面类别 1参与异见（OpinionInfo），2想入非非（RelativeInfo），3在知己新Fragment内

	private int isSignUpFirstVisit = 0;// 进入与我相关界面之前是否已经第一次进入，0未进入1已进入
	private int isFirstVisit = 0;// 进入与我相关界面是否是第一次进入，0未进入1已进入
	/**
	 * The time is kept as a String, and no format is parsed or checked here.
	 */
	private String noticeTime;// 离开与我相关界面的时间
	private int isBack;// 是否是从后台返回 0不是1是

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsSignUpFirstVisit() {
		return isSignUpFirstVisit;
	}

	public void setIsSignUpFirstVisit(int isSignUpFirstVisit) {
		this.isSignUpFirstVisit = isSignUpFirstVisit;
	}

	public int getIsFirstVisit() {
		return isFirstVisit;
	}

	public void setIsFirstVisit(int isFirstVisit) {
		this.isFirstVisit = isFirstVisit;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public int getIsBack() {
		return isBack;
	}

	public void setIsBack(int isBack) {
		this.isBack = isBack;
	}

}
