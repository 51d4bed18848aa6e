/*
 * Loads the first page of missions into FaceMoneyMissionCheckActivity. When isCorrect accepts the
 * data, it replaces the list and takes the need type and maximum count from the first mission. It
 * then builds a new adapter and enables the check-all box.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.FaceMoneyMissionAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceMoneyMission;

import java.util.List;

class FaceMoneyMissionCheckFirstPageCallBack extends IlunActivity.UCallBack {
	FaceMoneyMissionCheckFirstPageCallBack(FaceMoneyMissionCheckActivity activity, boolean showProgress) {
		activity.super(showProgress);
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object object) {
		this.handleSuccess((String) object);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			List<FaceMoneyMission> data = json
					.parseInfoList(FaceMoneyMission.class);
			if (activity.isCorrect(data)) {
				// pageIndex advances once per accepted page, as the load-more callback also does.
				activity.pageIndex++;
				activity.missions.clear();
				activity.missions.addAll(data);
				int type = activity.missions.get(0).getNeedType();
				activity.maxCount = activity.missions.get(0)
						.getMoneyNum();
				activity.adapter = new FaceMoneyMissionAdapter(
						activity.activity, activity.missions,
						type);
				activity.gridView.setAdapter(activity.adapter);
				// Message 1 makes the handler recount the checked missions and refresh the counter
				// and button texts.
				activity.handler.sendEmptyMessage(1);
				activity.checkAllBox.setEnabled(true);
			}
		}
	}
	
	final FaceMoneyMissionCheckActivity activity;
}
