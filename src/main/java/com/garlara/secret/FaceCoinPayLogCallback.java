/*
 * Appends one page of pay log entries to FaceCoinPayLogActivity. Every outcome sends message 0 to
 * the activity's handler; with an OK code and a list that passes isCorrect, the page index moves
 * forward and the entries join logs before the adapter is notified, otherwise a toast says there
 * is no more data or gives the server's message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceCoinPayLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceCoinPayLogCallback implements BaseExcutor.ResultCallback<String> {
   final FaceCoinPayLogActivity activity;

   FaceCoinPayLogCallback(FaceCoinPayLogActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceCoinPayLog.class);
         if(this.activity.isCorrect(data)) {
            this.activity.handler.sendEmptyMessage(0);
            ((FaceCoinPayLogActivity)this.activity).pageIndex++;
            this.activity.logs.addAll(data);
            this.activity.adapter.notifyDataSetChanged();
         } else {
            this.activity.handler.sendEmptyMessage(0);
            this.activity.showToast("无更多数据");
         }
      } else {
         this.activity.handler.sendEmptyMessage(0);
         this.activity.showToast(response.getCodeMsg());
      }

   }
}
