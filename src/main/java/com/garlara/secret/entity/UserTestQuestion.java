/*
 * One test with its id, step total, creator and list of UserTest steps, and a private cursor that
 * nextTest moves through the list.
 */
package com.garlara.secret.entity;

import android.support.annotation.Nullable;

import java.util.List;

public class UserTestQuestion {
	private long userTestId;
	private long totalStep;
	private String createUserId;
	private List<UserTest> stepList;	//题目的详细设置
	
	private int testIndex;
	
	/**
	 * Returns the step at the cursor and then advances it; gives null when the list is null or
	 * used up. With two steps the calls return the first, the second, then null. setStepList does
	 * not reset the cursor.
	 */
	@Nullable
	public UserTest nextTest(){
		return stepList != null && testIndex < stepList.size() ? stepList.get(testIndex++) : null;
	}
	
	public long getUserTestId() {
		return userTestId;
	}

	public void setUserTestId(long userTestId) {
		this.userTestId = userTestId;
	}

	public long getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(long totalStep) {
		this.totalStep = totalStep;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public List<UserTest> getStepList() {
		return stepList;
	}

	public void setStepList(List<UserTest> stepList) {
		this.stepList = stepList;
	}
	
}
