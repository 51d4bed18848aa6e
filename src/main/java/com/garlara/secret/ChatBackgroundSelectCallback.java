/*
 * Photo-picker result handler for ChatBackgroudActivity; of its three callbacks, only the
 * single-path result does anything. The picked path becomes the conversation's background and sbid
 * is set to -1. Only those two fields are written through the helper, then the chat setting screen
 * and this activity close and the session's chat-background flag is set.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class ChatBackgroundSelectCallback implements PhotoPicker.PickResultListener {
    final ChatBackgroudActivity activity;

    ChatBackgroundSelectCallback(ChatBackgroudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {

    }

    @Override
    public void onImagePathSelected(String path) {
        ConversationConfig config = activity.conversation.getConfig(activity.activity);
        config.setSbid(-1L);
        config.setBackgroudPath(path);
        activity.helper.updateFields(config, new String[]{"sbid", "backgroudPath"});
        ActivityStack.finishByName("ChatSettingActivity");
        activity.finish();
        UserSession.isChatBackgroundChanged = true;
    }

    @Override
    public void onImagesSelected(List<String> pahts) {

    }
}
