/*
 * Applies a balance result to FaceMoneyPacketActivity: the diamondNum value becomes extraCount,
 * the intro text is filled in, the activity is marked ready, and then a follow-up callback, when
 * one was given, gets handleSuccess with an empty string.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class DiamondBalanceCallback implements BaseExcutor.ResultCallback<ApiResponse> {
   final IlunActivity.UCallBack callback;
   final FaceMoneyPacketActivity activity;

   DiamondBalanceCallback(FaceMoneyPacketActivity activity, IlunActivity.UCallBack callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onResult(ApiResponse response) {
      this.activity.extraCount = response.getInt("diamondNum", response.getInfo(), 0);
      // The notice's format argument is the fixed number 10, not the balance just read.
      String introText = String.format(this.activity.getString(R.string.packet_cash_notice0), new Object[]{Integer.valueOf(10)});
      this.activity.introView.setText(introText);
      this.activity.ready = true;
      if(this.callback != null) {
         this.callback.handleSuccess("");
      }

   }
}
