/*
 * Replaces the whole payList of FaceCoinPayOldActivity with a freshly parsed list and refreshes
 * the adapter. Nothing changes when the code is not OK or isCorrect rejects the list, so the old
 * entries stay on screen.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceCoinPay;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FaceCoinPayRefreshCallback implements BaseExcutor.ResultCallback<String> {
   final FaceCoinPayOldActivity activity;

   FaceCoinPayRefreshCallback(FaceCoinPayOldActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceCoinPay.class);
         if(this.activity.isCorrect(data)) {
            this.activity.payList.clear();
            this.activity.payList.addAll(data);
            this.activity.adapter.notifyDataSetChanged();
         }
      }

   }
}
