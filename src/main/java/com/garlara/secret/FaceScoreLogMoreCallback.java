/*
 * Handles a further page of score logs asked for through FaceScoreRefreshListener. The handler
 * gets message 0 before anything else, so it is sent even when the reply fails; pageIndex moves on
 * and the logs are appended only when the list passes isCorrect and scoreLogAdapter already
 * exists.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceScoreLogMoreCallback implements BaseExcutor.ResultCallback<String> {
   final FaceScoreRefreshListener outer;

   FaceScoreLogMoreCallback(FaceScoreRefreshListener outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String json) {
      this.outer.activity.handler.sendEmptyMessage(0);
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceScoreLog.class);
         if(this.outer.activity.isCorrect(data) && this.outer.activity.scoreLogAdapter != null) {
            ((FaceScoreActivity)this.outer.activity).pageIndex++;
            this.outer.activity.scoreLogs.addAll(data);
            this.outer.activity.scoreLogAdapter.notifyDataSetChanged();
         }
      }

   }
}
