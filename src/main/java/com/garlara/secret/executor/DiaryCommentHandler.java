/*
 * Handles the reply to DiaryExcutor.postComment. On success it parses the new DiaryComment from
 * the reply, shows a success toast and passes the comment to an optional callback. It keeps every
 * argument of the original call so that a re-login can resend the same comment.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

class DiaryCommentHandler extends HttpHandler {
	final DiaryExcutor owner;
	final BaseExcutor.ResultCallback callback;
	final Diary diary;
	final DiaryComment comment;
	/**
	 * These fields exist only to rebuild the identical postComment call in onReLogin.
	 */
	final int commentType;
	final String content;
	final int anonymous;

	DiaryCommentHandler(DiaryExcutor diaryExcutor,
			BaseExcutor.ResultCallback callback, Diary diary, DiaryComment toComment,
			int commentType, String comment, int anonymous) {
		this.owner = diaryExcutor;
		this.callback = callback;
		this.diary = diary;
		this.comment = toComment;
		this.commentType = commentType;
		this.content = comment;
		this.anonymous = anonymous;
	}

	@Override
	public void onSuccessResult(ApiResponse apiResponse, String response) {
		super.onSuccessResult(apiResponse, response);
		// The info part of the reply is parsed as the newly created DiaryComment.
		DiaryComment tempComment = apiResponse
				.parseInfo(DiaryComment.class);
		IlunToast.toast("评论成功");
		// The callback is optional, and the toast is shown even when it is null.
		if (callback != null) {
			callback.onResult(tempComment);
		}
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		// Resending creates a fresh DiaryCommentHandler with the same fields, so a retry has the
		// same re-login behaviour.
		owner.postComment(diary, comment, commentType, content, anonymous,
				callback);
	}

}
