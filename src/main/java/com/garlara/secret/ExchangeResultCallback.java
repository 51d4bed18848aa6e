/*
 * Handles the result of submitting a background sbid; the message itself is not read. A current
 * background with isSound 1 and a non-null image sound goes to applySoundBackground. Any other
 * background is applied with an empty path, then the selection, chat background and chat setting
 * activities close and the exchange activity finishes.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.executor.BackgroundExcutor;

class ExchangeResultCallback implements BackgroundExcutor.BackgroundCallback {
    final ExchangeConfirmListener exchangeListener;

    ExchangeResultCallback(ExchangeConfirmListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    @Override
    public void onResult(String message) {
        if (exchangeListener.activity.current.getIsSound() == 1 && null != exchangeListener.activity.current.getImageSound()) {
            exchangeListener.activity.applySoundBackground();
        } else {
            exchangeListener.activity.applyBackground("");
            ActivityStack.finishByName("BackgroudSelectActivity");
            ActivityStack.finishByName("ChatBackgroudActivity");
            ActivityStack.finishByName("ChatSettingActivity");
            exchangeListener.activity.finish();
        }
    }
}
