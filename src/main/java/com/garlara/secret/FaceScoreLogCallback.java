package com.garlara.secret;

import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Shows the comment area and sets a new adapter over the first page of score logs.
 */
class FaceScoreLogCallback implements BaseExcutor.ResultCallback<String> {
   final MyFaceScoreCallback outer;

   FaceScoreLogCallback(MyFaceScoreCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceScoreLog.class);
         if(this.outer.activity.isCorrect(data)) {
            this.outer.activity.pageIndex++;
            this.outer.activity.show(this.outer.activity.commentLayout);
            this.outer.activity.scoreLogs.clear();
            this.outer.activity.scoreLogs.addAll(data);
            // This adapter wraps scoreLogs, the list that later pages are added to.
            this.outer.activity.scoreLogAdapter = new FaceScoreLogAdapter(this.outer.activity.activity, this.outer.activity.scoreLogs);
            this.outer.activity.listView.setAdapter(this.outer.activity.scoreLogAdapter);
         }
      }

   }
}
