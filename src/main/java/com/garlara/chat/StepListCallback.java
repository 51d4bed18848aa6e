/*
 * Loads the step cards from a successful server reply into the panel's available models. It then
 * asks for the child's details, passing this callback to SexCheckHandler. The follow-up request is
 * sent only when at least one card parsed, so an empty or missing list leaves the panel's models
 * unchanged and sends nothing.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.coverflow.CardModel;

import java.util.List;

class StepListCallback implements BaseExcutor.ResultCallback<String> {

	final ChatSidePanel page;

	StepListCallback(ChatSidePanel page) {
		super();
		this.page = page;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			String info = response.getInfo();
			String stepList = response.getString("stepList", info);
			if (!TextUtils.isEmpty(stepList)) {
				try {
					// A malformed JSON array ends in the catch below and leaves the existing cards
					// in place.
					List<CardModel> cards = JSON.parseArray(stepList, CardModel.class);
					if (cards != null && cards.size() > 0) {
						page.availableModels.clear();
						page.availableModels.addAll(cards);
						page.childInfoApi.fetchChildDetail(UserSession.getCurrentUserId(), page.conversation.getChildId(), new SexCheckHandler(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
