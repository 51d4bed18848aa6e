/*
 * Holds the like and tread counts of a conversation together with the viewer's own flags, and
 * formats both counts for display; the count setters clamp negative input to 0 and the text
 * getters cap large counts.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class ConversationSupport implements Serializable{
	private static final long serialVersionUID = 1L;
	private int supportNum = 0;		//点赞数
	private String avatar = "";		//头像
	private int isSupport = 0;		//点赞状态
	private int limitSex = 0;		//限制性别
	private int generation =0;		//传递
	private int isTread;
	private int treadNum;
	public int getLimitSex() {
		return limitSex;
	}
	public void setLimitSex(int limitSex) {
		this.limitSex = limitSex;
	}
	public int getGeneration() {
		return generation;
	}
	public void setGeneration(int generation) {
		this.generation = generation;
	}
	public int getSupportNum() {
		return supportNum;
	}
	//格式化的赞数
	public String getSupportText() {
		String supportText = "" + supportNum;
		if(supportNum > 9999) {
			supportText = "9999+";
		}
		return supportText;
	}
	/**
	 * Same cap as getSupportText, applied to treadNum.
	 */
	public String getTreadText() {
		String text = "" + treadNum;
		if(treadNum > 9999) {
			text = "9999+";
		}
		return text;
	}

	/**
	 * Stores the value first and then replaces any negative result with 0, so -1 is kept as 0.
	 */
	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
		if(this.supportNum < 0) {
			this.supportNum = 0;
		}
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public int getIsTread() {
		return isTread;
	}

	public void setIsTread(int isTread) {
		this.isTread = isTread;
	}

	public int getTreadNum() {
		return treadNum;
	}

	/**
	 * Clamps negatives to 0 in the same way as setSupportNum.
	 */
	public void setTreadNum(int treadNum) {
		this.treadNum = treadNum;
		if (this.treadNum < 0) {
			this.treadNum = 0;
		}
	}
}
