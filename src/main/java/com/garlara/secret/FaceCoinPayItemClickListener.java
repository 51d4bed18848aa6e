/*
 * Turns a tap on a list row into a purchase: the clicked position indexes the activity's payList,
 * and a non-null entry there is passed to purchase, so row positions must match payList's order.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.FaceCoinPay;

class FaceCoinPayItemClickListener implements AdapterView.OnItemClickListener {
   final FaceCoinPayOldActivity activity;

   FaceCoinPayItemClickListener(FaceCoinPayOldActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      FaceCoinPay pay = (FaceCoinPay)this.activity.payList.get(position);
      if(pay != null) {
         this.activity.purchase(pay);
      }

   }
}
