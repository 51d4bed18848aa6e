/*
 * Handles the profile-visit log reply for RecommendTaFragment. A non-empty ok reply sets the
 * red-point preference and asks a live HomeActivity from ActivityStack to refresh its red point.
 * It also stores info2 on the fragment, shows the visit layout with the spread animation and keeps
 * the visit list in that layout's tag. Empty or failed replies change nothing.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class VisitProfileCallback implements BaseExcutor.ResultCallback<String> {

	VisitProfileCallback(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		ApiResponse api = new ApiResponse(result);
		if (api.isCodeOk()) {
			List<VisitProfileLog> data = api.parseInfoList(VisitProfileLog.class);
			if (this.fragment.isNotEmptyList(data)) {
				PreferenceHelper.putBoolean3(this.fragment.hostActivity, "KEY_VISITPROFILE_RED_POINT", Boolean.valueOf(true));
				HomeActivity mainActivity = (HomeActivity) ActivityStack.get("HomeActivity");
				if (mainActivity != null) {
					mainActivity.IsShowMyRedPoint();
				}

				this.fragment.millisToStrictRelativeTime = api.getInfo2();
				this.fragment.visitProfileLayout.setVisibility(View.VISIBLE);
				this.fragment.startSpreadAnimation();
				this.fragment.visitProfileLayout.setTag(data);
			}
		}
	}

	private final RecommendTaFragment fragment;
}
