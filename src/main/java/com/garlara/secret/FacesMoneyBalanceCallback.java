/*
 * Shows the user's face coin balance in FaceCoinPayOldActivity. The raw reply is cast to a String,
 * passed through the base handling and parsed; on an OK code the FacesMoneyMy info fills
 * facesMoneyText with its coin count. A failed code or missing info leaves the text as it was, and
 * onFailure only defers to the base class.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyMy;

class FacesMoneyBalanceCallback extends IlunActivity.UCallBack {
   final FaceCoinPayOldActivity activity;

   FacesMoneyBalanceCallback(FaceCoinPayOldActivity activity, boolean displayPrompt) {
      activity.super(displayPrompt);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object t) {
      this.handleSuccess((String)t);
   }

   @Override
   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
   }

   @Override
   public void handleSuccess(String json) {
      super.handleSuccess(json);
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         FacesMoneyMy my = (FacesMoneyMy)response.parseInfo(FacesMoneyMy.class);
         if(my != null) {
            this.activity.facesMoneyText.setText("面币余额:" + my.getCoinsnum());
         }
      }

   }
}
