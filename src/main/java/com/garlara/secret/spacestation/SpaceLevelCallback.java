package com.garlara.secret.spacestation;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SpaceInfo;
import com.garlara.secret.executor.BaseExcutor;

/**
 * Refreshes only the level icon after a level change; a reply that does not parse leaves the icon
 * as it is.
 */
class SpaceLevelCallback implements BaseExcutor.ResultCallback<ApiResponse> {
	final SpaceInfoActivity activity;

	SpaceLevelCallback(SpaceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse resullt) {
		activity.spaceInfo = resullt.parseInfo(SpaceInfo.class);
		if (activity.spaceInfo != null) {
			activity.updateLevelIcon(activity.spaceInfo.getStationLevel());
		}
	}
}
