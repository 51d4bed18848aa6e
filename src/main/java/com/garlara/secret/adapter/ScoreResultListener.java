/*
 * Shows a grading result in the chat fragment from a raw String reply: on an OK code with a
 * non-null current score, the score text is parsed to an int, mapped to a level by
 * ConversationActionExecutor, and passed with the Score to showGradeResult.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Score;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;

class ScoreResultListener implements BaseExcutor.ResultCallback<String> {
	final ChatAdapter chatContext;

	ScoreResultListener(ChatAdapter chatContext) {
		this.chatContext = chatContext;
	}

	@Override
	public void onResult(String t) {
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			Score score = response.parseInfo(Score.class);

			if (score != null && score.getNowScore() != null) {
				// A fresh executor is built on the chat activity just to do the level mapping.
				ConversationActionExecutor executor = new ConversationActionExecutor(chatContext.chatActivity);
				// The score arrives as text; a non-numeric value shows no result.
				int newLevel;
				try {
					newLevel = executor.toScoreLevel(Integer.parseInt(score.getNowScore()));
				} catch (NumberFormatException e) {
					return;
				}
				chatContext.chatActivity.getChatFragment().showGradeResult(newLevel, score);
			}
		}
	}
}
