/*
 * Receives EduBgPro items for ChooseProActivity, appends them to the adapter's data, redraws the
 * list and hides the loading view.
 */
package com.garlara.secret;

import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ProListCallback implements BaseExcutor.ResultCallback<List<EduBgPro>> {
	final ChooseProActivity activity;
	
	ProListCallback(ChooseProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<EduBgPro> response) {
		// A null or empty reply changes nothing, so the loading view stays shown.
		if (response != null && response.size() > 0) { // non-empty list
			activity.pros.addAll(response);
			activity.proAdapter.notifyDataSetChanged();
			activity.hideLoading();
		}
	}
}
