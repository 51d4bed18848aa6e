/*
 * Shows the face score log that EditModeCallBack requested. On a good reply whose list isCorrect
 * accepts, it reveals the comment layout and sets a new FaceScoreLogAdapter on the list view.
 */
package com.garlara.secret;

import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreLogCallBack implements BaseExcutor.ResultCallback<String> {
    final EditModeCallBack parent;
    FaceScoreLogCallBack(EditModeCallBack p){parent=p;}
    @Override public void onResult(String r){
        ApiResponse resp=new ApiResponse(r);
        if(resp.isCodeOk()){
            List<FaceScoreLog> logs=resp.parseInfoList(FaceScoreLog.class);
            if(parent.activity.isCorrect(logs)){
                parent.activity.show(parent.activity.commentLayout);
                // Each reply builds a fresh adapter from the activity's activity field, replacing
                // whatever adapter the list view held.
                parent.activity.faceScoreAdapter=new FaceScoreLogAdapter(parent.activity.activity,logs);
                parent.activity.listView.setAdapter(parent.activity.faceScoreAdapter);
            }
        }
    }
}
