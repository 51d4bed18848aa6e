/*
 * Carries one register reply flag, needSmsCode, which stays 1 until set.
 */
package com.garlara.secret.entity;

public class RegisterResponse {
	
	private int needSmsCode = 1;

	public int getNeedSmsCode() {
		return needSmsCode;
	}

	public void setNeedSmsCode(int needSmsCode) {
		this.needSmsCode = needSmsCode;
	}

}
