/*
 * Handles the server reply to a sent barrage message. On success it clears the input and adds the
 * sent text, with the user's avatar, to the barrage view. Otherwise it toasts the server's
 * message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameBarrageItem;

class BarrageSendCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final GameBoyGirlActivity activity;
    /**
     * The text is captured when the message is sent, because the edit text is cleared before the
     * barrage item is built.
     */
    final String content;

    BarrageSendCallback(GameBoyGirlActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(final String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            activity.contentEditText.setText("");

            GameBarrageItem item = new GameBarrageItem();
            item.setAvatar(activity.avatar);
            item.setContent(content);

            activity.barrageView.addBarrageItem(item);
        } else {
            activity.showToast(response.getCodeMsg());
        }
    }
}
