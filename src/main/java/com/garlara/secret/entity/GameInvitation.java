/*
 * Plain holder for one game invitation record: id, status, game id, inviter id and two interval
 * counts, stored in package-visible fields with public accessors and no validation.
 */
package com.garlara.secret.entity;

public class GameInvitation {

	int id;
	int intervals;
	int status;
	/**
	 * inviterId is a long while every other id here is an int, so values copied between them must
	 * fit the narrower type.
	 */
	long inviterId;
	int gameId;
	int totalIntervals;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getIntervals() {
		return intervals;
	}
	public void setIntervals(int intervals) {
		this.intervals = intervals;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getInviterId() {
		return inviterId;
	}
	public void setInviterId(long inviterId) {
		this.inviterId = inviterId;
	}
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public int getTotalIntervals() {
		return totalIntervals;
	}
	public void setTotalIntervals(int totalIntervals) {
		this.totalIntervals = totalIntervals;
	}
	
	
}
