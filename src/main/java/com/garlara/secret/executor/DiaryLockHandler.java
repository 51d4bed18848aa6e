/*
 * Handler for DiaryExcutor.lockDiary replies. Its only addition to HttpHandler is resending the
 * lock request after a re-login.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Diary;
import com.garlara.secret.util.HttpHandler;

class DiaryLockHandler extends HttpHandler {
	final DiaryExcutor owner;
	final Diary diary;

	DiaryLockHandler(DiaryExcutor diaryExcutor, Diary diary) {
		this.owner = diaryExcutor;
		this.diary = diary;
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		// Rebuilds the request from the Diary's current fields, so a changed isLocked value is
		// what gets resent.
		owner.lockDiary(diary);
	}

}
