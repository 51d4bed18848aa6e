/*
 * Holds one int giving the user's test status.
 */
package com.garlara.secret.entity;

/** 用户答题进度 */
public class AnswerUserTestStep
{
	/** 用户答题状态 */
	private int testStatus;

	public int getTestStatus()
	{
		return testStatus;
	}

	public void setTestStatus(int testStatus)
	{
		this.testStatus = testStatus;
	}
}
