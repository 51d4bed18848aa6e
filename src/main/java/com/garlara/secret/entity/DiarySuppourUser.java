/*
 * Pairs a total like count with a list of VisitProfileLog entries for the users who liked; it has
 * no logic, and the list stays null until it is set.
 */
package com.garlara.secret.entity;

import java.util.List;

/**
 * 话题点赞返回用户
 * 
 */
public class DiarySuppourUser {

	/**
	 * 总数
	 */
	private int totalNum;
	/**
	 * 点赞用户
	 */
	private List<VisitProfileLog> userList;

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public List<VisitProfileLog> getUserList() {
		return userList;
	}

	public void setUserList(List<VisitProfileLog> userList) {
		this.userList = userList;
	}

}
