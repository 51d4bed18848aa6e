/*
 * Fills the activity's face score list from the match candidates that EditModeCallBack requested,
 * reaching the activity through that parent.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class EditModeScoresCallBack implements BaseExcutor.ResultCallback<String> {
    final EditModeCallBack parent;
    EditModeScoresCallBack(EditModeCallBack p){parent=p;}
    @Override public void onResult(String r){
        ApiResponse resp=new ApiResponse(r);
        if(resp.isCodeOk()){
            List<FaceScore> list=resp.parseInfoList(FaceScore.class);
            if(parent.activity.isCorrect(list)){
                // The list is replaced, not appended, and every entry gets isComment 1 before
                // renderTags draws it; a reply that fails isCodeOk or isCorrect leaves it as it
                // was.
                parent.activity.faceScores.clear();
                for(FaceScore fs:list){fs.setIsComment(1);}
                parent.activity.faceScores.addAll(list);
                parent.activity.renderTags(parent.activity.faceScores);
            }
        }
    }
}
