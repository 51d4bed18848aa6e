/*
 * Loads default score tags into a FaceScoreActivity: after a successful parse the owner list is
 * rebuilt with a synthetic custom entry first, followed by the server's tags, and the whole list
 * is handed to renderTags.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 默认评语加载回调
 * 
 */
class FaceScoreDefaultListCallBack implements BaseExcutor.ResultCallback<String>{

	final FaceScoreActivity activity;

	FaceScoreDefaultListCallBack(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		ApiResponse rsp = new ApiResponse(result);
		if (rsp.isCodeOk()) {
			List<FaceScore> scoreList = rsp.parseInfoList(FaceScore.class);
			if(activity.isCorrect(scoreList)){
				activity.ownerScoreList.clear();
				// The custom entry uses content id -1 and sits at index 0, so three parsed tags
				// give four items.
				FaceScore custom = new FaceScore();
				custom.setScoreContent("自定义");
				custom.setIsComment(1);
				custom.setScoreContentId(-1);
				activity.ownerScoreList.add(custom);
				
				activity.ownerScoreList.addAll(scoreList);
				activity.renderTags(activity.ownerScoreList);
			}
		}
	}
}
