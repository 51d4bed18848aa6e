/*
 * Carries a user id together with room and game ids and four further values, gpt, ihds, gbgt and
 * bgtt, through plain getters and setters with no checks. userId and ihds are strings, the rest
 * are ints, and every int reads 0 until set.
 */
package com.garlara.secret.entity;

public class GameInfo {

	private String userId;
	private int homeId;
	private int gameId;
	private int gpt;
	private String ihds;
	private int gbgt;
	private int bgtt;
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getHomeId() {
		return homeId;
	}
	public void setHomeId(int homeId) {
		this.homeId = homeId;
	}
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public int getGpt() {
		return gpt;
	}
	public void setGpt(int gpt) {
		this.gpt = gpt;
	}
	public String getIhds() {
		return ihds;
	}
	public void setIhds(String ihds) {
		this.ihds = ihds;
	}
	public int getGbgt() {
		return gbgt;
	}
	public void setGbgt(int gbgt) {
		this.gbgt = gbgt;
	}
	public int getBgtt() {
		return bgtt;
	}
	public void setBgtt(int bgtt) {
		this.bgtt = bgtt;
	}
	
	
}
