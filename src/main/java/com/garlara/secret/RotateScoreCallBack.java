/*
 * Rebuilds the face score tags after the dial stops. The order is a fixed custom entry with id -1,
 * then any parsed candidates, then the user's own otherScores.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class RotateScoreCallBack implements BaseExcutor.ResultCallback<String> {
    final RotateFinishListener parent;
    RotateScoreCallBack(RotateFinishListener p){parent=p;}
    @Override public void onResult(String res){
        // The list is cleared and the custom entry added before the reply is checked. Even a
        // failed reply therefore redraws the custom entry and otherScores, and a code of 700 also
        // calls setListener.
        parent.activity.faceScores.clear();
        FaceScore custom=new FaceScore();
        custom.setScoreContent("\u81ea\u5b9a\u4e49");
        custom.setIsComment(1);
        custom.setScoreContentId(-1);
        parent.activity.faceScores.add(custom);
        ApiResponse resp=new ApiResponse(res);
        if(resp.isCodeOk()){
            List<FaceScore> list=resp.parseInfoList(FaceScore.class);
            if(parent.activity.isCorrect(list)){parent.activity.faceScores.addAll(list);}
        } else if(resp.getCode()==700){parent.activity.setListener();}
        if(parent.activity.isCorrect(parent.activity.otherScores)){parent.activity.faceScores.addAll(parent.activity.otherScores);}
        parent.activity.renderTags(parent.activity.faceScores);
    }
}
