/*
 * Appends another page of missions to FaceMoneyMissionCheckActivity when isCorrect accepts it,
 * then has the handler refresh the counters; a failing code shows a no-more-data toast.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceMoneyMission;

import java.util.List;

class FaceMoneyMissionCheckLoadMoreCallBack extends IlunActivity.UCallBack {
	FaceMoneyMissionCheckLoadMoreCallBack(FaceMoneyMissionCheckActivity activity, boolean showProgress) {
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
		// This is scheduled before parsing, so the refresh indicator stops two seconds later
		// whatever the reply is.
		activity.handler.sendEmptyMessageDelayed(0, 2000l);
		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			List<FaceMoneyMission> data = json
					.parseInfoList(FaceMoneyMission.class);
			if (activity.isCorrect(data)) {
				activity.pageIndex++;
				activity.missions.addAll(data);
				// Only the first-page callback builds the adapter, so it can still be null here.
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				activity.handler.sendEmptyMessage(1);
			}
		} else {
			activity.showToast("无更多数据");
		}
	}
	
	final FaceMoneyMissionCheckActivity activity;
}
