/*
 * After an OK reply, puts FaceScoreActivity into the read-only view of the user's own scores, then
 * starts two loads: FaceScoreRefreshCallback reloads the score tags and FaceScoreLogCallback shows
 * the first page of score logs. Editing and touch on the right score view are switched off, and
 * the action button reads edit.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class MyFaceScoreCallback implements BaseExcutor.ResultCallback<String> {
   final FaceScoreActivity activity;

   MyFaceScoreCallback(FaceScoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         this.activity.show(this.activity.avatarView2);
         this.activity.hide(this.activity.avatarView);
         this.activity.hide(this.activity.gestureImage);
         this.activity.hide(this.activity.indexImage);
         this.activity.actionBar.setTitle("我的颜值");
         this.activity.actionButtonText.setText("编辑");
         this.activity.editable = false;
         this.activity.rightScoreView.setTouchEnable(false);
         this.activity.scoreExecutor.loadFaceScores(this.activity.targetUserId, 1, -1, new FaceScoreRefreshCallback(this));
         // The logs load again from the first page, whatever page the list had reached.
         this.activity.pageIndex = 1;
         this.activity.scoreExecutor.loadFaceScoreLogs(this.activity.pageIndex, this.activity.PAGE_SIZE, new FaceScoreLogCallback(this));
      }

   }
}
