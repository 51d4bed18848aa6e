/*
 * Fills the settings screen header after loadSpace answers. It keeps the parsed SpaceInfo on the
 * activity, and if parsing gave a value it shows that info's image, name and level icon. A null
 * parse leaves the header unchanged.
 */
package com.garlara.secret.spacestation;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SpaceInfo;
import com.garlara.secret.executor.BaseExcutor;

class SpaceInfoLoadCallback implements BaseExcutor.ResultCallback<ApiResponse> {
	final SpaceSettingActivity activity;

	SpaceInfoLoadCallback(SpaceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse arg0) {
		activity.spaceInfo = arg0.parseInfo(SpaceInfo.class);
		if (activity.spaceInfo != null) {
			ImageUtils.displayImage(activity.activity, activity.spaceInfo.getImageUrl(), activity.avatarView);
			activity.nameView.setText(activity.spaceInfo.getScName());
			activity.updateLevelIcon(activity.spaceInfo.getStationLevel());
		}
	}
}
