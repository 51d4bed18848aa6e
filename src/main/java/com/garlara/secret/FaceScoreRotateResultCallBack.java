/*
 * Rebuilds the activity's ownerScoreList after a score submission: a custom entry with id -1
 * first, then any tags parsed from a successful reply, then any accepted tags in otherScores, and
 * finally renders the result.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreRotateResultCallBack implements BaseExcutor.ResultCallback<String>{

	final FaceScoreRotateFinishListener parent;

	FaceScoreRotateResultCallBack(FaceScoreRotateFinishListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		// The list is cleared and seeded before the response is checked, so even a failed reply
		// still renders the custom entry plus otherScores.
		parent.activity.ownerScoreList.clear();

		FaceScore custom = new FaceScore();
		custom.setScoreContent("自定义");
		custom.setIsComment(1);
		custom.setScoreContentId(-1);
		parent.activity.ownerScoreList.add(custom);

		ApiResponse rsp = new ApiResponse(result);
		if (rsp.isCodeOk()) {
			List<FaceScore> scoreList = rsp.parseInfoList(FaceScore.class);
			if(parent.activity.isCorrect(scoreList)){
				parent.activity.ownerScoreList.addAll(scoreList);
			}
		}
		if(parent.activity.isCorrect(parent.activity.otherScores)){
			parent.activity.ownerScoreList.addAll(parent.activity.otherScores);
		}
		parent.activity.renderTags(parent.activity.ownerScoreList);
	}
}
