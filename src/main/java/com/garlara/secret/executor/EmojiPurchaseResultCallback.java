/*
 * Handles the server reply to a paid package purchase, reaching the panel and the switch through
 * the confirm listener. On a success code it marks the switch used, updates the label and icon,
 * and stores the expressions and switch locally. Code 6014 opens a recharge prompt, and any other
 * failure code shows the server's message.
 */
package com.garlara.secret.executor;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.EmojiSwitchDao;
import com.garlara.view.toast.IlunToast;

class EmojiPurchaseResultCallback implements BaseExcutor.ResultCallback<String> {
    final EmojiPurchaseConfirmListener outer;

    EmojiPurchaseResultCallback(EmojiPurchaseConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(String resultJson) {
        ApiResponse res = new ApiResponse(resultJson);
        // Updating item in place also updates the entry in panel.switches, so later refreshes see
        // it as used.
        if (res.isCodeOk()) {
            new IlunToast(outer.outer.panel.activity).show("已添加");
            outer.item.setIsUserd(1);
            outer.outer.panel.coinView.setText("已添加");
            outer.outer.panel.expressionCache.saveList(outer.item.getExpressionsList());
            new EmojiSwitchDao(outer.outer.panel.activity).addSwitch(outer.item);
            outer.outer.panel.downloadIcon.setVisibility(View.GONE);
        } else {
            // Only code 6014 leads to FaceCoinExecutor.promptRecharge; other non-ok codes are
            // toasted.
            if (res.getCode() == 6014) {
                new FaceCoinExecutor(outer.outer.panel.activity).promptRecharge();
            } else {
                new IlunToast(outer.outer.panel.activity).show(res.getCodeMsg());
            }
        }
    }
}
