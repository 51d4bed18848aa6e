package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

/**
 * Shows the comment area and sets a new adapter over the first page of score logs, as the
 * screen's own first load (FaceScoreLogPageCallBack) does.
 */
class FaceScoreLogCallback implements BaseExcutor.ResultCallback<String> {
   final MyFaceScoreCallback outer;

   FaceScoreLogCallback(MyFaceScoreCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String json) {
      new FaceScoreLogPageCallBack(this.outer.activity).onResult(json);
   }
}
