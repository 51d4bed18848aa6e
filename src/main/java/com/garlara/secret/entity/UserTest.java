/*
 * Mutable holder for one step of a user test: test and step ids, the creator, the step position
 * and total, an answer count, answer options as raw JSON text, selection and last-step flags, and
 * a song info string. UserTestQuestion keeps a list of these and hands them out in order through
 * nextTest.
 */
package com.garlara.secret.entity;

public class UserTest {
    private long userTestId;	// 测试
    private long totalStep;	//题目总数
    private String createUserId;	//创建者编号
    private long stepId;	//题目编号
    private String stepName;	//题目内容
    private String stepImgName;	//题目图片
    private long nowStepNum;	//当前是第几题
    private long answerNum;	//回答者测试次数
    private long userTestLogId;	//测试日志编号
    private String answers;	//答案设置。Json数据类型，例： {'type':'radio','answer1':'1：选项1','answer2':'1：选项2','answer3':'1：选项2','answer4':'','answer5':''}  。 1-5 : 1代表选项存在
    private int isSelected;	//当前是否被选择
    private int isEnd;	//是否是最后一题
    /**
     * Free-form text; no format is checked here.
     */
    private String songInfo;
    
	public String getStepImgName() {
		return stepImgName;
	}

	public void setStepImgName(String stepImgName) {
		this.stepImgName = stepImgName;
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

	public long getUserTestLogId() {
		return userTestLogId;
	}

	public void setUserTestLogId(long userTestLogId) {
		this.userTestLogId = userTestLogId;
	}

	public long getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(long answerNum) {
		this.answerNum = answerNum;
	}

	public long getNowStepNum() {
		return nowStepNum;
	}

	public void setNowStepNum(long nowStepNum) {
		this.nowStepNum = nowStepNum;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public long getStepId() {
		return stepId;
	}

	public void setStepId(long stepId) {
		this.stepId = stepId;
	}

	public String getAnswers() {
		return answers;
	}

	/**
	 * Stored as raw text; nothing here parses or checks the JSON described on the field.
	 */
	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public int getIsEnd() {
		return isEnd;
	}

	/**
	 * Not derived from nowStepNum and totalStep here; the value is stored as given.
	 */
	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public String getSongInfo() {
		return songInfo;
	}

	public void setSongInfo(String songInfo) {
		this.songInfo = songInfo;
	}
	
}
