/*
 * Parses the server reply to a grab request and reports the outcome through the chat fragment,
 * which it reaches through the delete-click listener's own fragment field.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.FaceCoinExecutor;

/**
 * 抢绣球回调 - 处理绣球抢夺请求结果
 */
class BallGrabCallback implements BaseExcutor.ResultCallback<String> {

    final ChatDeleteClickListener fragment;

    BallGrabCallback(ChatDeleteClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // The chat id is stored as a string in hydrangeaIds before the toast, so every OK
            // reply marks that chat as grabbed.
            fragment.fragment.hydrangeaIds.add("" + fragment.chatId);
            fragment.fragment.showToastWithContext(fragment.fragment.activity, "你已经开始抢了，绣球在向你飞来");
        } else {
            // Code 6014 opens the recharge prompt instead of a toast; any other failing code shows
            // the server's code message.
            if (6014 == response.getCode()) {
                new FaceCoinExecutor(fragment.fragment.activity).promptRecharge();
            } else {
                fragment.fragment.showToastWithContext(fragment.fragment.activity, response.getCodeMsg());
            }
        }
    }
}
