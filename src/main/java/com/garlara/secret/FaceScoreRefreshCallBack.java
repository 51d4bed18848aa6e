/*
 * Refreshes the activity's face scores with a fixed custom entry first, carrying id -1 and
 * isComment 1, then the parsed list, and redraws the tags.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreRefreshCallBack implements BaseExcutor.ResultCallback<String> {
    final RegisterInfoSecondActivity activity;
    FaceScoreRefreshCallBack(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onResult(String res){
        ApiResponse resp=new ApiResponse(res);
        if(resp.isCodeOk()){
            List<FaceScore> list=resp.parseInfoList(FaceScore.class);
            if(activity.isCorrect(list)){
                // Clearing happens only after a good reply passes isCorrect, so a failed reply
                // keeps the old tags.
                activity.faceScores.clear();
                FaceScore custom=new FaceScore();
                custom.setScoreContent("\u81ea\u5b9a\u4e49");
                custom.setIsComment(1);
                custom.setScoreContentId(-1);
                activity.faceScores.add(custom);
                activity.faceScores.addAll(list);
                activity.renderTags(activity.faceScores);
            }
        } else if(resp.getCode()==700){activity.enterEditMode();}
    }
}
