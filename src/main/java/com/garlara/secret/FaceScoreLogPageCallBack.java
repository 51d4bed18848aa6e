/*
 * Handles a page of score logs for a FaceScoreActivity: on success it advances pageIndex, shows
 * the comment layout, replaces scoreLogs with the new rows and installs a fresh
 * FaceScoreLogAdapter on the list.
 */
package com.garlara.secret;

import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 评论记录加载回调
 * 
 */
class FaceScoreLogPageCallBack implements BaseExcutor.ResultCallback<String>{

	final FaceScoreActivity activity;

	FaceScoreLogPageCallBack(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<FaceScoreLog> rowList = data.parseInfoList(FaceScoreLog.class);
			if(activity.isCorrect(rowList)){
				// pageIndex grows only when accepted rows arrive, and FaceScoreRefreshListener
				// passes this value to the next loadScoreLogs call.
				activity.pageIndex ++;
				activity.show(activity.commentLayout);
				activity.scoreLogs.clear();
				activity.scoreLogs.addAll(rowList);

				activity.scoreLogAdapter = new FaceScoreLogAdapter(activity.activity, activity.scoreLogs);
				activity.listView.setAdapter(activity.scoreLogAdapter);
			}
		}
	}
}
