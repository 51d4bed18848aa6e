/*
 * Receives the purchase reply started by BuyConfirmListener and reports it through the owning
 * FaceCoinPayActivity: either a success toast followed by a direct onResume call, or the server's
 * error message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class BuyCommodityCallback implements BaseExcutor.ResultCallback<String> {

    final BuyConfirmListener owner;

    BuyCommodityCallback(BuyConfirmListener i) {
        owner = i;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            owner.activity.showToast("购买成功");
            // onResume is invoked directly so the activity's resume logic runs again after a
            // successful purchase.
            owner.activity.onResume();
        } else {
            owner.activity.showToast(apiresponse.getCodeMsg());
        }
    }
}
