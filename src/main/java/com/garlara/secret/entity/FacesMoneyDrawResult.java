/*
 * Holds a draw result with a type flag and the coins added; both start at 0, so an unfilled result
 * reads as type 0 adding nothing.
 */
package com.garlara.secret.entity;

/**
 * 面币抽奖结果
 * 
 */
public class FacesMoneyDrawResult {
	/**
	 * 是序列号还是钥匙
	 */
	private int drawType = 0;
	/**
	 * 加面币
	 */
	private int addnum = 0;

	public int getDrawType() {
		return drawType;
	}

	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}

	public int getAddnum() {
		return addnum;
	}

	public void setAddnum(int addnum) {
		this.addnum = addnum;
	}
}
