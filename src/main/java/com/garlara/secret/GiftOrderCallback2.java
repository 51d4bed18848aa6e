/*
 * Receives the order created for a tapped commodity on the charge home screen and passes it to the
 * activity's payOrder; a non-ok reply shows the server message instead.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.executor.BaseExcutor;

class GiftOrderCallback2 implements BaseExcutor.ResultCallback<String> {
    final CommodityClickListener owner;
    final int position;

    GiftOrderCallback2(CommodityClickListener i, int j) {
        owner=i;
        position=j;
    }
    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            GiftOrder giftorder = (GiftOrder) apiresponse.parseInfo(GiftOrder.class);
            if (giftorder != null) {
                // The tapped position is stored as selectedIndex only for an order with isPay 0,
                // while payOrder runs either way. PayResultHandler later returns selectedIndex as
                // payIndex when it is above -1.
                if (giftorder.getIsPay() == 0) {
                    owner.activity.selectedIndex = position;
                }
                owner.activity.payOrder(giftorder);
            }
        } else {
            owner.activity.showToast(apiresponse.getCodeMsg());
        }
    }
}
