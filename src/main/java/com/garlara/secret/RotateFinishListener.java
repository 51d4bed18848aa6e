/*
 * When the score dial stops and the activity is editable, loads match candidates for the dial
 * value plus one; otherwise the stop is ignored.
 */
package com.garlara.secret;

import com.garlara.view.CircleNumberView;

class RotateFinishListener implements CircleNumberView.OnRotateFinishListener {
    final RegisterInfoSecondActivity activity;
    RotateFinishListener(RegisterInfoSecondActivity a){activity=a;}
    @Override public void onRotateFinish(int value){
        if(activity.editable){
            activity.faceScoreExecutor.loadMatchCandidates(activity.userId,1,value+1,activity.sex,new RotateScoreCallBack(this));
        }
    }
}
