/*
 * On a good reply, makes RegisterInfoSecondActivity read-only. It swaps which avatar views show,
 * sets a fixed title and button text, clears editable and disables touch on the score dial. It
 * then loads match candidates and the face score log, each into its own callback.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class EditModeCallBack implements BaseExcutor.ResultCallback<String> {
    final RegisterInfoSecondActivity activity;
    EditModeCallBack(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onResult(String res){
        ApiResponse resp=new ApiResponse(res);
        if(resp.isCodeOk()){
            activity.show(activity.otherAvatar);
            activity.hide(activity.avatar);
            activity.hide(activity.gestureImage);
            activity.hide(activity.indexImage);
            activity.actionBar.setTitle("\u6211\u7684\u989c\u503c");
            activity.editButton.setText("\u7f16\u8f91");
            activity.editable=false;
            activity.rightScoreView.setTouchEnable(false);
            // Both loads start only after the views are switched, and their callbacks reach the
            // activity through this object.
            activity.faceScoreExecutor.loadMatchCandidates(activity.userId,1,-1,activity.sex,new EditModeScoresCallBack(this));
            activity.faceScoreExecutor.loadFaceScoreLogs(activity.pageIndex,activity.PAGE_SIZE,new FaceScoreLogCallBack(this));
        }
    }
}
