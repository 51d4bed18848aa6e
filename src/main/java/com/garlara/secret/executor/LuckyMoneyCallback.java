/*
 * Reads the status response requested by LuckyMoneyBubbleExecutor and decides whether its bubble
 * shows.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LuckyMoneyPocket;

class LuckyMoneyCallback extends BaseExcutor.UCallBack {

    final LuckyMoneyBubbleExecutor owner;

    LuckyMoneyCallback(LuckyMoneyBubbleExecutor owner, boolean showDialog) {
        owner.super(showDialog);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object content) {
        handleResponse((String) content);
    }

    @Override
    public void handleResponse(String res) {
        // The base handling runs before parsing. The bubble shows only for an OK code with a
        // pocket whose slmid is non-empty; every other outcome hides it.
        super.handleResponse(res);
        ApiResponse response = new ApiResponse(res);
        if (response.isCodeOk()) {
            LuckyMoneyPocket pocket = response.parseInfo(LuckyMoneyPocket.class);
            if (pocket == null || TextUtils.isEmpty(pocket.getSlmid())) {
                owner.hideBubble();
            } else {
                // The pocket's money type is what reaches the click listener as its position.
                owner.showBubble(pocket, pocket.getMoneyType());
            }
        } else {
            owner.hideBubble();
        }
    }
}
