package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MaskCategory;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Loads the mask themes into the mask dialog's tags; the caller's callback, when given, gets the
 * list.
 */
class CategoryLoadCallback extends IlunActivity.UCallBack {
	final GroupCreateThridActivity activity;
	final BaseExcutor.ResultCallback callback;

	CategoryLoadCallback(GroupCreateThridActivity activity, boolean showDialog, BaseExcutor.ResultCallback callback) {
		activity.super(showDialog);
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		ApiResponse response = new ApiResponse(json);
		if (response.isCodeOk()) {
			List<MaskCategory> list = response.parseInfoList(MaskCategory.class);
			activity.maskCategories.clear();
			if (list != null) {
				activity.maskCategories.addAll(list);
			}
			activity.refreshMaskTags();
			if (callback != null) {
				callback.onResult(activity.maskCategories);
			}
		}
	}
}
