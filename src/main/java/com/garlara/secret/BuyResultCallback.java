/*
 * Reports a purchase reply on FaceCoinPayActivity: a code-ok response shows a success toast and
 * runs the activity's onResume hook again directly, while any other code shows the message the
 * server returned.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class BuyResultCallback implements BaseExcutor.ResultCallback<String> {

    final FaceCoinPayActivity activity;

    BuyResultCallback(FaceCoinPayActivity i) {
        activity = i;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            activity.showToast("购买成功");
            activity.onResume();
            return;
        } else {
            activity.showToast(apiresponse.getCodeMsg());
            return;
        }
    }
}
