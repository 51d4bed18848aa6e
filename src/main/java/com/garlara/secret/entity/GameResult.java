/*
 * Groups the outcome of a game round: end and result flags, a result value, a score list, a total
 * flag, a success flag and a timeout, all ints except the list. GameRefreshDrawInfo2.getGameResult
 * fills every field, always with isSucess 0, and this class only stores what it is given.
 */
package com.garlara.secret.entity;

import java.util.List;

public class GameResult {

	private int isEnd;
	private int isResult;
	private int result;
	private List<GameScore> scoreList;
	private int isTotal;
	private int isSucess;
	private int timeout;
	
	public int getIsEnd() {
		return isEnd;
	}
	
	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}
	
	public int getIsResult() {
		return isResult;
	}
	
	public void setIsResult(int isResult) {
		this.isResult = isResult;
	}
	
	public List<GameScore> getScoreList() {
		return scoreList;
	}
	
	public void setScoreList(List<GameScore> scoreList) {
		this.scoreList = scoreList;
	}
	
	public int getIsTotal() {
		return isTotal;
	}
	
	public void setIsTotal(int isTotal) {
		this.isTotal = isTotal;
	}
	
	public int getIsSucess() {
		return isSucess;
	}
	
	public void setIsSucess(int isSucess) {
		this.isSucess = isSucess;
	}

	
	public int getTimeout() {
		return timeout;
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	
	public int getResult() {
		return result;
	}

	
	public void setResult(int result) {
		this.result = result;
	}
}
