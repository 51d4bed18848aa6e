/*
 * Handles the reply to a payment request on the video play screen. Success dismisses the reward
 * popup, prepares the image eraser, marks the current photo as spent and sets RESULT_OK. Code 6014
 * opens the recharge prompt, and any other code shows the server's message.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.FaceCoinExecutor;

class AlbumPlayPaymentCallBack implements BaseExcutor.ResultCallback<String> {
    final AlbumVideoPlayActivity activity;

    AlbumPlayPaymentCallBack(AlbumVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String content) {
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            activity.rewardPopup.dismiss();
            activity.showToast("支付成功");
            activity.imageEraser.prepare();
            activity.currentPhoto.setIsSpend(1);
            activity.setResult(Activity.RESULT_OK);
        } else if (response.getCode() == 6014) {
            FaceCoinExecutor faceCoinExecutor = new FaceCoinExecutor(activity.activity);
            faceCoinExecutor.promptRecharge();
        } else {
            activity.showToast(response.getCodeMsg());
        }
    }
}
