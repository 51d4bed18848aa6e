package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MaskCategory;

import java.util.List;

/**
 * Fills the mask theme grid.
 */
class MaskCategoryCallBack extends IlunFragmentActivity.UCallBack {
	final GroupCreateActivity activity;

	MaskCategoryCallBack(GroupCreateActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		ApiResponse response = new ApiResponse(json);
		if (response.isCodeOk()) {
			List<MaskCategory> list = response.parseInfoList(MaskCategory.class);
			activity.masks.clear();
			if (list != null) {
				activity.masks.addAll(list);
			}
			activity.maskAdapter.notifyDataSetChanged();
		}
	}
}
