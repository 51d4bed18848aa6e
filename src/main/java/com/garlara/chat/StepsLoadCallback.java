/*
 * Fills two card lists on the side panel from one server reply. The uncompleted steps go to the
 * pending list, and the full step list goes to the available list. Each key is read and parsed on
 * its own, so a missing or bad value under one key does not stop the other from loading.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.coverflow.CardModel;

import java.util.List;

class StepsLoadCallback implements BaseExcutor.ResultCallback<String> {

	final ChatSidePanel page;

	StepsLoadCallback(ChatSidePanel page) {
		super();
		this.page = page;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			String info = response.getInfo();
			String unCompletedStepList = response.getString("unCompletestepList", info);
			if (!TextUtils.isEmpty(unCompletedStepList)) {
				try {
					List<CardModel> cards = JSON.parseArray(unCompletedStepList, CardModel.class);
					// The pending list is cleared without checking the parsed size, so an empty
					// array empties it, unlike the available list below.
					page.pendingShaiModels.clear();
					page.pendingShaiModels.addAll(cards);
				} catch (Exception e) {
					
				}
			}
			// A parse error above is dropped without logging, and processing still continues here.
			String stepList = response.getString("stepList", info);
			if (!TextUtils.isEmpty(stepList)) {
				try {
					List<CardModel> cards = JSON.parseArray(stepList, CardModel.class);
					if (cards != null && cards.size() > 0) {
						page.availableModels.clear();
						page.availableModels.addAll(cards);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
