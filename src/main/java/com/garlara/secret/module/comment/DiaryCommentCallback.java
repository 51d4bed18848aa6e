/*
 * Handles a successful diary comment post. It appends the returned comment to the diary captured
 * at submit time, closes the face chooser and the footer keyboard, then runs the builder's
 * onSubmitted, which is whatever the latest showCommentInput set.
 */
package com.garlara.secret.module.comment;

import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.executor.BaseExcutor;

class DiaryCommentCallback implements BaseExcutor.ResultCallback<DiaryComment> {

	final DiaryCommentBuilder builder;
	final Diary diary;

	DiaryCommentCallback(DiaryCommentBuilder builder, Diary diary) {
		this.builder = builder;
		this.diary = diary;
	}

	@Override
	public void onResult(DiaryComment result) {
		// Add comment to diary
		diary.addComment(result);

		// Hide keyboard
		builder.faceLayout.hideFaceChooser();
		builder.hideKeyboard();

		// Notify listener
		if (builder.onSubmitted != null)
			builder.onSubmitted.run();
	}

}
