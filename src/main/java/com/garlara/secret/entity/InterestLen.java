/*
 * Pairs a count with a list of SeekUser entries; the two are set separately, so the count need not
 * match the list size.
 */
package com.garlara.secret.entity;

import java.util.List;

public class InterestLen {

	/**
	 * 已经喜欢的数量
	 */
	private int heartNum;
	/**
	 * 喜欢用户数据集
	 */
	private List<SeekUser> userList;

	public int getHeartNum() {
		return heartNum;
	}

	public void setHeartNum(int heartNum) {
		this.heartNum = heartNum;
	}

	public List<SeekUser> getUserList() {
		return userList;
	}

	public void setUserList(List<SeekUser> userList) {
		this.userList = userList;
	}

}
