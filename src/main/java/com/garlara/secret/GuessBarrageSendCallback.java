/*
 * Handles the reply to a sent guess: on success it clears the input box and shows the guess as a
 * barrage item with the user's avatar, otherwise it toasts the server message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.executor.BaseExcutor;

class GuessBarrageSendCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;
    /**
     * The text as sent, kept here because the edit box is cleared before the barrage item is
     * built.
     */
    final String content;

    GuessBarrageSendCallback(GameGusessActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiRepsonse = new ApiResponse(result);
        if(apiRepsonse.isCodeOk()) {
            activity.contentEdit.setText("");
            GameBarrageItem item = new GameBarrageItem();
            item.setAvatar(activity.avatar);
            item.setContent(this.content);
            activity.barrageView.addBarrageItem(item);
        } else {
            this.activity.showToast(apiRepsonse.getCodeMsg());
        }

    }
}
