/*
 * Holds two lists of CardModel steps, the full list and the uncompleted one. Both are set and read
 * as whole references with no copying, and both start null.
 */
package com.garlara.secret.entity;

import com.garlara.view.coverflow.CardModel;

import java.util.List;

public class ShaiModel {
	private List<CardModel> stepList;

	private List<CardModel> unCompletestepList;

	public List<CardModel> getUnCompletestepList() {
		return unCompletestepList;
	}

	public void setUnCompletestepList(List<CardModel> unCompletestepList) {
		this.unCompletestepList = unCompletestepList;
	}

	public List<CardModel> getStepList() {
		return stepList;
	}

	public void setStepList(List<CardModel> stepList) {
		this.stepList = stepList;
	}

}
