package com.garlara.module.game;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameHomeMessage;
import com.garlara.secret.entity.GameHomeUser;

import java.util.List;

/**
 * Applies one poll of the room (message what 0, the reply as obj): new chat lines, the players,
 * and the start countdown. The reply's intervals is how far the countdown has run: above 0 the
 * countdown runs from 15 minus that, 0 means too few players are ready.
 */
class PollHandler extends Handler {
    final GamePrepareActivity activity;

    PollHandler(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0 || !(msg.obj instanceof String) || activity.isFinishing()) {
            return;
        }
        ApiResponse response = new ApiResponse((String) msg.obj);
        if (!response.isCodeOk()) {
            return;
        }
        List<GameHomeMessage> messages = response.parseInfoList(GameHomeMessage.class);
        // Lines already shown are dropped before anything else looks at the page.
        activity.filterMessages(messages);
        if (!messages.isEmpty()) {
            // The last line's time is where the next poll starts.
            String last = messages.get(messages.size() - 1).getCreateDate();
            if (last != null) {
                activity.createDate = DateUtils.parseDateTime(last);
            }
            activity.messages.addAll(messages);
            activity.messageAdapter.notifyDataSetChanged();
            activity.chatList.post(new ScrollToBottomRunnable(activity));
        }
        List<GameHomeUser> users = response.parseInfo2List(GameHomeUser.class);
        if (users.isEmpty()) {
            // An empty room means this player is no longer in it.
            activity.finish();
            return;
        }
        activity.canChat = 1;
        activity.updateUsers(users);
        if (response.getIntervals() > 0) {
            activity.startCountdown(response.getIntervals());
        } else {
            activity.cancelCountdown();
        }
    }
}
