/*
 * Fills FacesMoneyExchangeActivity's exchange list from a server reply and toggles its empty
 * layout. A non-empty list replaces exchanges and refreshes facesMoneyExchangeAdapter; a failed
 * code, a null list or an empty list shows emptyLayout and leaves the earlier entries in
 * exchanges. onStart and onFailure only pass through to the base class.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyExchange;

import java.util.List;

class FacesMoneyExchangeCallback extends IlunActivity.UCallBack {
   final FacesMoneyExchangeActivity activity;

   FacesMoneyExchangeCallback(FacesMoneyExchangeActivity activity, boolean displayPrompt) {
      activity.super(displayPrompt);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object t) {
      this.handleSuccess((String)t);
   }

   @Override
   public void onStart() {
      super.onStart();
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
         List exchanges = response.parseInfoList(FacesMoneyExchange.class);
         if(exchanges != null && exchanges.size() > 0) {
            // Clearing before addAll keeps entries from an earlier load from being listed twice.
            this.activity.exchanges.clear();
            this.activity.exchanges.addAll(exchanges);
            this.activity.facesMoneyExchangeAdapter.notifyDataSetChanged();
            // The empty layout hides whenever there is at least one entry.
            if(exchanges.size() > 0) {
               this.activity.hide(this.activity.emptyLayout);
            } else {
               this.activity.show(this.activity.emptyLayout);
            }
         } else {
            this.activity.show(this.activity.emptyLayout);
         }
      } else {
         // An error code is handled like an empty result, with no message shown.
         this.activity.show(this.activity.emptyLayout);
      }

   }
}
