/*
 * Serializable holder for one piece of waiting text: an int id, the text itself and an update date
 * kept as a plain String, with setters that store values unchecked.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class WaitingWords implements Serializable {

	private int wordsId;
	
	private String waitWords;
	
	private String updateDate;

	public int getWordsId() {
		return wordsId;
	}

	public void setWordsId(int wordsId) {
		this.wordsId = wordsId;
	}

	public String getWaitWords() {
		return waitWords;
	}

	public void setWaitWords(String waitWords) {
		this.waitWords = waitWords;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
}
