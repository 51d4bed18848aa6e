/*
 * Handles the reply after a school is picked. On success it parses the school from the response,
 * returns it as the "school" extra with RESULT_OK and finishes ChooseSchoolActivity. A server
 * error shows its message, and a network failure shows the activity's network error.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EduBgSchool;
import com.garlara.secret.util.HttpCallback;

class SchoolSelectCallback extends HttpCallback {
	final ChooseSchoolActivity activity;

	SchoolSelectCallback(ChooseSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccessResult(ApiResponse apiCode, String responseString) {
		super.onSuccessResult(apiCode, responseString);
		// The activity finishes only here, so after an error the user stays on the list and can
		// try again.
		EduBgSchool school = apiCode.parseInfo(EduBgSchool.class);
		Intent data = new Intent();
		data.putExtra("school", school);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onServerError(ApiResponse apiCode, String responseString) {
		super.onServerError(apiCode, responseString);
		activity.showToast(apiCode.getCodeMsg());
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		super.onFailure(error, statusCode, content);
		activity.showNetworkError();
	}
}
