/*
 * Rebuilds the activity's face score list from a server reply and redraws it. The list takes one
 * of two shapes depending on isSelf, and a code of 700 reruns initData.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreListWithCustomCallBack implements BaseExcutor.ResultCallback<String> {
    final RegisterInfoSecondActivity activity;
    FaceScoreListWithCustomCallBack(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onResult(String res){
        ApiResponse resp=new ApiResponse(res);
        if(resp.isCodeOk()){
            List<FaceScore> list=resp.parseInfoList(FaceScore.class);
            if(activity.isCorrect(list)){
                activity.faceScores.clear();
                // For another user every parsed entry gets isComment 1. For the user's own scores
                // the parsed entries keep their flags, and a fixed entry with id -1 and isComment
                // 1 goes first.
                if(!activity.isSelf){
                    for(FaceScore s:list){s.setIsComment(1);}
                } else {
                    FaceScore custom=new FaceScore();
                    custom.setScoreContent("\u81ea\u5b9a\u4e49");
                    custom.setIsComment(1);
                    custom.setScoreContentId(-1);
                    activity.faceScores.add(custom);
                }
                activity.faceScores.addAll(list);
                activity.renderTags(activity.faceScores);
            }
        } else if(resp.getCode()==700){activity.initData();}
    }
}
