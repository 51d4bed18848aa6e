/*
 * Replaces the activity's face scores with the parsed list, sets isComment to 1 on each entry and
 * redraws the tags; a code of 700 instead reruns initData.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreListCallBack implements BaseExcutor.ResultCallback<String> {
    final RegisterInfoSecondActivity activity;
    FaceScoreListCallBack(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onResult(String res){
        ApiResponse resp=new ApiResponse(res);
        if(resp.isCodeOk()){
            List<FaceScore> list=resp.parseInfoList(FaceScore.class);
            // A list that isCorrect rejects, or any code other than success and 700, changes
            // nothing.
            if(activity.isCorrect(list)){
                activity.faceScores.clear();
                for(FaceScore s:list){s.setIsComment(1);}
                activity.faceScores.addAll(list);
                activity.renderTags(activity.faceScores);
            }
        } else if(resp.getCode()==700){activity.initData();}
    }
}
