/*
 * Wraps one int flag with a getter, a setter and a toggle.
 */
package com.garlara.secret.entity;

/**
 * 当前用户是否已拉黑对方
 */
public class InBlacklist {

	private int inBlacklist;

	public int getInBlacklist() {
		return inBlacklist;
	}

	public void setInBlacklist(int inBlacklist) {
		this.inBlacklist = inBlacklist;
	}

	/**
	 * Sets 0 when the flag is 1 and 1 for any other value, so an unexpected 2 also becomes 1.
	 */
	public void switchBlacklist() {
		if (this.inBlacklist == 1) {
			this.inBlacklist = 0;
		} else {
			this.inBlacklist = 1;
		}
	}

}
