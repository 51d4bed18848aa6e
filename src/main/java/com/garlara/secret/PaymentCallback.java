/*
 * Handles the payment reply in AlbumScanActivity. Success closes the reward popup, confirms
 * payment, prepares the image eraser, marks the current photo as spent and sets RESULT_OK (-1).
 * Code 6014 prompts a recharge, and any other code shows the server's message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.FaceCoinExecutor;

class PaymentCallback implements BaseExcutor.ResultCallback<String> {
    final AlbumScanActivity activity;

    PaymentCallback(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        ApiResponse response = new ApiResponse(str);
        if (response.isCodeOk()) {
            this.activity.rewardPopup.dismiss();
            this.activity.showToast("支付成功");
            this.activity.imageEraser.prepare();
            this.activity.currentPhoto.setIsSpend(1);
            this.activity.setResult(-1);
        } else if (response.getCode() == 6014) {
            new FaceCoinExecutor(this.activity.activity3).promptRecharge();
        } else {
            this.activity.showToast(response.getCodeMsg());
        }
    }
}
