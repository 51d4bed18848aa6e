/*
 * Handles the server reply after a barrage message is sent in the dice game. On success it clears
 * the input box and shows the sent text with the user's avatar; otherwise it toasts the server's
 * message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 弹幕发送回调2
 */
class DiceBarrageSendCallback implements BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;
    final String content;

    DiceBarrageSendCallback(GameDiceActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // The input is cleared only on success, so a failed send leaves the text in place for
            // another try.
            activity.contentEdit.setText("");
            GameBarrageItem item = new GameBarrageItem();
            item.setAvatar(activity.avatarUrl);
            item.setContent(content);
            activity.barrageView.addBarrageItem(item);
        } else {
            activity.showToast(response.getCodeMsg());
        }
    }
}
