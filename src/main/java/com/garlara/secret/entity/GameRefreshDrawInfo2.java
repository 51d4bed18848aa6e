/*
 * Receives one refresh of a drawing game's state: option fields, owner and creator ids, end and
 * result flags, a score list, a timeout and a JSON text of users. Callers take it apart through
 * three methods. getGameOption yields an option only when its fields are complete. getGameResult
 * copies the result fields into a new GameResult. getUserList parses the stored user JSON into
 * GameHomeUser objects on each call.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class GameRefreshDrawInfo2 {

	private String createId;
	private int isCreate;
	private int isEnd;
	private int isResult;
	private int isTotal;		
	private int intervals;
	private int optionId;
	private int optionLen;
	private String optionName;
	private String optionPrompt;
	private String ownerId;
	private List<GameScore> scoreList;
	private int timeout;
	/**
	 * The users are kept as raw JSON text, while the getter returns parsed objects, so setter and
	 * getter deal in different types.
	 */
	private String userList;
	private int result;
	
	public int getResult() {
		return result;
	}
	
	public void setResult(int result) {
		this.result = result;
	}
	
	public int getIntervals() {
		return intervals;
	}
	public void setIntervals(int intervals) {
		this.intervals = intervals;
	}
	public int getIsCreate() {
		return isCreate;
	}
	public void setIsCreate(int isCreate) {
		this.isCreate = isCreate;
	}
	public int getOptionId() {
		return optionId;
	}
	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}
	public int getOptionLen() {
		return optionLen;
	}
	public void setOptionLen(int optionLen) {
		this.optionLen = optionLen;
	}
	
	public String getOptionName() {
		return optionName;
	}
	/**
	 * The name is stored already decoded, so getOptionName and getGameOption both see decoded
	 * text.
	 */
	public void setOptionName(String optionName) throws UnsupportedEncodingException {
		this.optionName = URLDecoder.decode(optionName, "utf-8");
	}
	public String getOptionPrompt() {
		return optionPrompt;
	}
	public void setOptionPrompt(String optionPrompt) {
		this.optionPrompt = optionPrompt;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public List<GameScore> getScoreList() {
		return scoreList;
	}
	public void setScoreList(List<GameScore> scoreList) {
		this.scoreList = scoreList;
	}
	
	public List<GameHomeUser> getUserList() {
		// The JSON is parsed anew with fastjson on every call, so each call returns a fresh list
		// and edits to it are not kept. An empty or null string gives null, not an empty list.
		if(!TextUtils.isEmpty(this.userList)){
			return JSON.parseArray(this.userList, GameHomeUser.class);
		}
		
		return null;
	}
	
	public void setUserList(String userList) {
		this.userList = userList;
	}
	
	public String getCreateId() {
		return createId;
	}
	public void setCreateId(String createId) {
		this.createId = createId;
	}
	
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
	
	public int getIsTotal() {
		return isTotal;
	}
	
	public void setIsTotal(int isTotal) {
		this.isTotal = isTotal;
	}

	public int getTimeout() {
		return timeout;
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	
	/**
	 * Returns null unless the name and prompt are both non-empty and optionLen is above 0. The
	 * name held here was already decoded by setOptionName, and GameOption.setOptionName decodes it
	 * once more.
	 */
	public GameOption getGameOption() throws UnsupportedEncodingException{
		GameOption option = null;
		
		if(!TextUtils.isEmpty(optionName) && !TextUtils.isEmpty(optionPrompt)
				&& optionLen > 0){
			option = new GameOption();
			option.setOptionName(optionName);
			option.setOptionId(optionId);
			option.setOptionLen(optionLen);
			option.setOptionPrompt(optionPrompt);
		}
		
		return option;
	}
	
	/**
	 * isSucess is always set to 0 here. The score list is handed over as the same List object, so
	 * changes through either holder show in both. createId, ownerId, intervals, the option fields
	 * and userList are not carried over.
	 */
	public GameResult getGameResult(){
		GameResult gameResult = new GameResult();
		gameResult.setIsEnd(isEnd);
		gameResult.setIsResult(isResult);
		gameResult.setResult(result);
		gameResult.setIsSucess(0);
		gameResult.setIsTotal(isTotal);
		gameResult.setTimeout(timeout);
		gameResult.setScoreList(scoreList);
		
		return gameResult;
	}
}
