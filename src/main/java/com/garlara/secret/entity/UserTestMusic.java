/*
 * Plain mutable holder of seven values: a long id, five strings and one int, each with a getter
 * and setter and no other logic.
 */
package com.garlara.secret.entity;

public class UserTestMusic {
	private long sgId;
	private String sgerNa;
	private String sgerImg;
	private String sgNa;
	private String sgUrl;
	/**
	 * The only int value here; the setter enforces no range.
	 */
	private int sgTi;
	private String sgPath;
	
	public long getSgId() {
		return sgId;
	}
	public void setSgId(long sgId) {
		this.sgId = sgId;
	}
	public String getSgerNa() {
		return sgerNa;
	}
	public void setSgerNa(String sgerNa) {
		this.sgerNa = sgerNa;
	}
	public String getSgerImg() {
		return sgerImg;
	}
	public void setSgerImg(String sgerImg) {
		this.sgerImg = sgerImg;
	}
	public String getSgNa() {
		return sgNa;
	}
	public void setSgNa(String sgNa) {
		this.sgNa = sgNa;
	}
	public String getSgUrl() {
		return sgUrl;
	}
	public void setSgUrl(String sgUrl) {
		this.sgUrl = sgUrl;
	}
	public int getSgTi() {
		return sgTi;
	}
	public void setSgTi(int sgTi) {
		this.sgTi = sgTi;
	}
	public String getSgPath() {
		return sgPath;
	}
	public void setSgPath(String sgPath) {
		this.sgPath = sgPath;
	}
	
}
