/*
 * Reacts to the server's reply after the private game screen sends a chat message. On success the
 * message is mirrored locally as a barrage item carrying the user's avatar: chat type 0 as text
 * and chat type 3 as voice with its duration and detail. A server error shows the server's code
 * message, and a network failure shows the generic network toast.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.util.HttpCallback;

class BarrageSendCallback
        extends HttpCallback {

    final ConversationMessage message;
    final GameGuessPrivateActivity activity;

    BarrageSendCallback(final GameGuessPrivateActivity activity, final ConversationMessage message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccessResult(ApiResponse resp, String str) {
        super.onSuccessResult(resp, str);
        // Only chat types 0 and 3 are mirrored; any other type is accepted without showing
        // anything.
        if (message.getChatType() == 0) {
            // The input box is emptied only after the server accepted the text, so a failed send
            // keeps what was typed.
            activity.inputEdit.setText("");
            final GameBarrageItem barrageItem = new GameBarrageItem();
            barrageItem.setAvatar(activity.avatarUrl);
            barrageItem.setContent(message.getContent());
            activity.barrageView.addBarrageItem(barrageItem);
        } else if (message.getChatType() == 3) {
            final GameBarrageItem voiceItem = new GameBarrageItem();
            voiceItem.setAvatar(activity.avatarUrl);
            voiceItem.setChatType(3);
            voiceItem.setSoundLength(message.getMediaDuration());
            voiceItem.setContentDetail(message.getContentDetail());
            activity.barrageView.addBarrageItem(voiceItem);
        }
    }

    @Override
    public void onServerError(ApiResponse resp, String str) {
        super.onServerError(resp, str);
        activity.showToastMessage(resp.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.showNetworkErrorToast();
    }
}
