/*
 * Describes one game option with an id, a length, a prompt and an interval count. Its only
 * behaviour is URL-decoding the name as UTF-8 when it is set, and
 * GameRefreshDrawInfo2.getGameOption builds instances of it.
 */
package com.garlara.secret.entity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GameOption {

	private int intervals;
	private int optionId;
	private int optionLen;
	private String optionName;
	private String optionPrompt;
	public int getIntervals() {
		return intervals;
	}
	public void setIntervals(int intervals) {
		this.intervals = intervals;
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
	public void setOptionName(String optionName) throws UnsupportedEncodingException {
		// Decoding runs on every set, so the getter returns decoded text: a '+' becomes a space
		// and each %XX sequence becomes the byte it encodes.
		this.optionName = URLDecoder.decode(optionName, "utf-8");
	}
	public String getOptionPrompt() {
		return optionPrompt;
	}
	public void setOptionPrompt(String optionPrompt) {
		this.optionPrompt = optionPrompt;
	}
	
	
}
