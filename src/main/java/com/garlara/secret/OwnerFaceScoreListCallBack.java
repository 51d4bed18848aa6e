/*
 * Replaces the activity's ownerScoreList with the parsed tags, each marked with isComment 1, and
 * renders them; unlike FaceScoreDefaultListCallBack it adds no custom entry.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 评语标签加载回调
 * 
 */
class OwnerFaceScoreListCallBack implements BaseExcutor.ResultCallback<String>{
	final FaceScoreActivity activity;

	OwnerFaceScoreListCallBack(FaceScoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(String arg0) {
		ApiResponse rsp = new ApiResponse(arg0);
		if (rsp.isCodeOk()) {
			List<FaceScore> scoreList = rsp.parseInfoList(FaceScore.class);
			// The old list is cleared only once a list is accepted, so a failed or rejected reply
			// leaves the current tags in place.
			if(activity.isCorrect(scoreList)){
				activity.ownerScoreList.clear();
				
				for(FaceScore score : scoreList){
					score.setIsComment(1);
				}
				
				activity.ownerScoreList.addAll(scoreList);
				activity.renderTags(activity.ownerScoreList);
			}
		}
	}
}
