/*
 * After an OK reply, switches FaceScoreActivity to its rated, read-only view and then has
 * scoreExecutor load the target user's scores, with FaceScoreListCallback handling them. Avatars
 * and guide images are swapped, editing and touch on the right score view are turned off, and the
 * title follows the stored sex value.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

class FaceScoreLoadCallback implements BaseExcutor.ResultCallback<String> {
   final FaceScoreActivity activity;

   FaceScoreLoadCallback(FaceScoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         this.activity.show(this.activity.avatarView2);
         this.activity.hide(this.activity.avatarView);
         this.activity.hide(this.activity.indexImage);
         this.activity.hide(this.activity.gestureImage);
         // get(0) needs ownerScoreList to hold at least one item; a first score whose
         // scoreContentId is -1 also drops the first tag view.
         FaceScore score = (FaceScore)this.activity.ownerScoreList.get(0);
         if(score.getScoreContentId() == -1) {
            this.activity.tagContainer.removeViewAt(0);
         }

         this.activity.editable = false;
         this.activity.actionButtonText.setText("已评");
         this.activity.rightScoreView.setTouchEnable(false);
         // Sex 0 picks the title for a female target, any other value the male one.
         if(this.activity.sex == 0) {
            this.activity.actionBar.setTitle("她的颜值");
         } else {
            this.activity.actionBar.setTitle("他的颜值");
         }

         this.activity.scoreExecutor.loadFaceScores(this.activity.targetUserId, 1, -1, new FaceScoreListCallback(this));
      }

   }
}
