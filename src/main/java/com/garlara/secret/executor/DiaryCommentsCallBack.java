/*
 * Callback for DiaryExcutor.requestDiaryComments. It relies entirely on UCallBack's default
 * response handling.
 */
package com.garlara.secret.executor;

class DiaryCommentsCallBack extends ContextExcuter.UCallBack {
	final DiaryExcutor owner;

	DiaryCommentsCallBack(DiaryExcutor diaryExcutor) {
		diaryExcutor.super();
		this.owner = diaryExcutor;
	}

}
