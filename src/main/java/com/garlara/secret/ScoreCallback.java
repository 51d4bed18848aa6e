/*
 * Handles the score reply in UserCenterActivity. On success it builds a ScoreGrade, fills its
 * grades from the JSON text in uslList and opens MyGradeActivity with it. On failure, codes 8206
 * and 8207 show an acknowledge dialog and any other code shows a toast.
 */
package com.garlara.secret;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.Grade;
import com.garlara.secret.entity.ScoreGrade;
import com.garlara.secret.executor.BaseExcutor;

class ScoreCallback implements BaseExcutor.ResultCallback<String> {
	final UserCenterActivity activity;

	ScoreCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			ScoreGrade scoreGrade = apiResponse.parseInfo(ScoreGrade.class);
			// uslList holds a JSON array as text, and fastjson's JSON.parseArray turns it into
			// Grade objects before the ScoreGrade is passed on.
			scoreGrade.setGrades(JSON.parseArray(scoreGrade.getUslList(),Grade.class));
			Intent it = new Intent(activity.activity,
					MyGradeActivity.class);
			it.putExtra("ScoreGrade", scoreGrade);
			activity.startActivity(it);

		}else{
			if (apiResponse.getCode()==8206||apiResponse.getCode()==8207) {
				// These two codes get a dialog the user must dismiss, with the server message as
				// its text, instead of a passing toast.
				DialogUtils.showAcknowledgeDialog(activity.activity,apiResponse.getCodeMsg(), null);
			}else{
				activity.showToast(apiResponse.getCodeMsg());
			}		
		}
	}
}
