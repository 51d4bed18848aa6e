/*
 * Handles the reply that reports which of four album groups have content. For each count above
 * zero it puts an empty list into the activity's dataByType under the keys "0" to "3", then asks
 * the activity to show the groups. A failed code only shows the server message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfile;
import com.garlara.secret.executor.BaseExcutor;

import java.util.ArrayList;

class AlbumDashangCallback implements BaseExcutor.ResultCallback<String> {
	final AlbumDashangActivity activity;

	AlbumDashangCallback(AlbumDashangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			VisitProfile spec = result.parseInfo(VisitProfile.class);
			if (spec != null) {
				// A zero or negative count leaves that key out of the map, so that group is not
				// created.
				if (spec.getExistsSize0() > 0) {
					activity.dataByType.put("0", new ArrayList<>());
				}
				if (spec.getExistsSize1() > 0) {
					activity.dataByType.put("1", new ArrayList<>());
				}
				if (spec.getExistsSize2() > 0) {
					activity.dataByType.put("2", new ArrayList<>());
				}
				if (spec.getExistsSize3() > 0) {
					activity.dataByType.put("3", new ArrayList<>());
				}
				// The groups show only after a parsed reply; a null body skips them.
				activity.showGroups();
			}
		} else {
			activity.showToast(result.getCodeMsg());
		}
	}

}
