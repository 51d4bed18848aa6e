/*
 * Takes a server reply for FaceCoinPayOldActivity and moves on to payment. An OK code parses a
 * GiftOrder and hands it to payByOrder; a failed code shows the response's error message through
 * the activity's activity field; onFailure only defers to the base class. An OK reply without
 * order info does nothing.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GiftOrder;

class GiftOrderCallback3 extends IlunActivity.UCallBack {
   final FaceCoinPayOldActivity activity;

   GiftOrderCallback3(FaceCoinPayOldActivity activity, boolean displayPrompt) {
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
         GiftOrder order = (GiftOrder)response.parseInfo(GiftOrder.class);
         // only orders that are still unpaid go on to payment
         if(order != null && order.getIsPay() == 0) {
            this.activity.payByOrder(order);
         }
      } else {
         response.showErrorMessage(this.activity.activity);
      }

   }
}
