/*
 * Receives the server reply to adding a free package. On a success code it marks the switch used,
 * caches its expressions, stores the switch and updates the panel's label and icon. Code 6014
 * opens a recharge prompt, and any other failure code shows the server's message.
 */
package com.garlara.secret.executor;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.EmojiSwitchDao;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.view.toast.IlunToast;

class EmojiAddResultCallback implements BaseExcutor.ResultCallback<String> {
    final EmojiAddClickListener outer;
    final EmojiSwitch item;

    EmojiAddResultCallback(EmojiAddClickListener outer, EmojiSwitch item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onResult(String resultJson) {
        ApiResponse res = new ApiResponse(resultJson);
        if (res.isCodeOk()) {
            new IlunToast(outer.panel.activity).show("已添加");
            item.setIsUserd(1); // 表示已添加
            outer.panel.coinView.setText("已添加"); // 改变按钮文字
            // Caching the expressions is what later makes refreshPageState label this package
            // "已添加" instead of "添加".
            outer.panel.expressionCache.saveList(item.getExpressionsList());
            new EmojiSwitchDao(outer.panel.activity).addSwitch(item);
            outer.panel.downloadIcon.setVisibility(View.GONE);
        } else {
            // Only code 6014 is routed to FaceCoinExecutor.promptRecharge; every other non-ok code
            // is shown as a toast.
            if (res.getCode() == 6014) {
                new FaceCoinExecutor(outer.panel.activity).promptRecharge();
            } else {
                new IlunToast(outer.panel.activity).show(res.getCodeMsg());
            }
        }
    }
}
