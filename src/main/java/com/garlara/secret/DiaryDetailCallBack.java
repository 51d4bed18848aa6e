/*
 * Loads a diary's comments into DiaryDetailActivity. When the diary itself is not yet known, it
 * builds the diary from the reply's second info field, or closes the screen if that field is
 * empty. The displayed comment count is then reset to the size of the newly loaded list.
 */
package com.garlara.secret;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.view.toast.IlunToast;

class DiaryDetailCallBack extends IlunFragmentActivity.UCallBack {
	DiaryDetailCallBack(DiaryDetailActivity activity, boolean showProgress) {
		activity.super(showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		this.handleSuccess((String) object);
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String bodyString) {
		super.onFailure(error, statusCode, bodyString);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			// The list is cleared first, so each reply replaces the comments instead of appending
			// to them.
			activity.commentList.clear();
			activity.commentList.addAll(json
					.parseInfoList(DiaryComment.class));
			if (activity.diary == null) {
				if (json.getInfo2() != null
						&& json.getInfo2().length() > 0) {
					activity.diary = JSON.parseObject(
							json.getInfo2(), Diary.class);
					activity.initializeWithDiary();
				} else {
					IlunToast.show(activity.activity, "已删除");
					activity.finish();
				}
			}
			if (activity.diary != null) {
				activity.diary.setCommentNum(activity.commentList
						.size());
				activity.bundText((TextView) activity.commentsCountView,
						activity.diary.getCommentNum());
			}
		} else if (json.getCode() == 3107
				|| json.getCode() == 6625) {
			// For either of these two server codes the server's message is shown and the activity
			// closes; any other failing code does nothing.
			new IlunToast(activity.getApplicationContext()).show(json
					.getCodeMsg());
			activity.finish();
		}
	}
	
	final DiaryDetailActivity activity;
}
