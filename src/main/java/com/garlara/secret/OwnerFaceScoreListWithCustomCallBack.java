/*
 * Rebuilds ownerScoreList from the parsed tags and renders it, with hasOwnerScore choosing between
 * two ways of filling the list.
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
class OwnerFaceScoreListWithCustomCallBack implements BaseExcutor.ResultCallback<String>{

	final FaceScoreActivity activity;

	OwnerFaceScoreListWithCustomCallBack(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String arg0) {
		ApiResponse rsp = new ApiResponse(arg0);
		if (rsp.isCodeOk()) {
			List<FaceScore> scoreList = rsp.parseInfoList(FaceScore.class);

			if(activity.isCorrect(scoreList)){
				activity.ownerScoreList.clear();
				
				// With hasOwnerScore true every parsed tag gets isComment 1 and no custom entry is
				// added; when false the tags keep their parsed flags and a custom entry with id -1
				// goes first, so three tags yield four items.
				if(activity.hasOwnerScore){
					for(FaceScore score : scoreList){
						score.setIsComment(1);
					}
				}else {
					FaceScore custom = new FaceScore();
					custom.setScoreContent("自定义");
					custom.setIsComment(1);
					custom.setScoreContentId(-1);
					activity.ownerScoreList.add(custom);
				}
				
				activity.ownerScoreList.addAll(scoreList);
				activity.renderTags(activity.ownerScoreList);
			}
		}
	}
}
