/*
 * Holds the result of one answer: whether it was right, as an int, and how many times it was
 * answered wrong.
 */
package com.garlara.secret.entity;

/** 用户答题结果 */
public class AnswerResult
{
	/** 答案是否正确 */
	private int isRight;

	/** 答错次数 */
	private int wrongNum;

	public int getIsRight()
	{
		return isRight;
	}

	public void setIsRight(int isRight)
	{
		this.isRight = isRight;
	}

	public int getWrongNum()
	{
		return wrongNum;
	}

	public void setWrongNum(int wrongNum)
	{
		this.wrongNum = wrongNum;
	}
}
