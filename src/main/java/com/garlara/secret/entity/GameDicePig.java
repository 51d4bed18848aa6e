/*
 * Holds a coin count and an animation flag for one dice game entry, read and written only through
 * plain accessors.
 */
package com.garlara.secret.entity;

public class GameDicePig {

	private int coinsNum;
	private boolean isAnimate;
	
	public int getCoinsNum() {
		return coinsNum;
	}
	public void setCoinsNum(int coinsNum) {
		this.coinsNum = coinsNum;
	}
	public boolean isAnimate() {
		return isAnimate;
	}
	public void setAnimate(boolean isAnimate) {
		this.isAnimate = isAnimate;
	}
}
