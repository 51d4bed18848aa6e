/*
 * Processes each polled room response on the prepare screen. It appends new chat messages and
 * moves the createDate cursor, updates the user list, and tracks the start state through
 * roundPlayers, pendingRound, pollState and pollHandlerFlag. Whether turnRunnable is posted or
 * cancelled depends on the intervals value in the response.
 */
package com.garlara.secret;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameHomeMessage;
import com.garlara.secret.entity.GameHomeUser;

import java.util.List;

class RefreshHandler extends Handler {
    final GameGusessPrepareActivity activity;

    RefreshHandler(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj carries the raw response string, as PollUserMsgCallback posts it.
        String result = (String)message.obj;
        ApiResponse response = new ApiResponse(result);
        if(response.isCodeOk()) {
            Log.i("refreshmsg", response.getIntervals() + "");
            Log.i("refreshmsg", "roundsNum：" + activity.roundsNum);
            List newMessages = response.parseInfoList(GameHomeMessage.class);
            // Duplicates are removed before the emptiness check, so a batch that only repeats
            // known messages changes nothing.
            activity.dedupeMessages(newMessages);
            if(activity.isCorrect(newMessages)) {
                // The newest message's createDate becomes the cursor for the next poll; a null
                // date leaves the cursor unchanged.
                String lastCreateDate = ((GameHomeMessage)newMessages.get(newMessages.size() - 1)).getCreateDate();
                if(lastCreateDate != null) {
                    activity.createDate = DateUtils.parseDateTime(lastCreateDate);
                }

                activity.messages.addAll(newMessages);
                activity.messageAdapter.notifyDataSetChanged();
                activity.chatList.post(new ScrollToBottomTask(this));
            }

            List users = response.parseInfo2List(GameHomeUser.class);
            // A user list that fails isCorrect closes the prepare screen.
            if(activity.isCorrect(users)) {
                activity.handleUserUpdate(users);
            } else {
                activity.finish();
            }

            if(response.getIntervals() > 0) {
                // First positive intervals after a zero: it posts a "game starting soon" system
                // message and resets polling. Example: intervals 10 sets roundPlayers to 10 and
                // pendingRound to 15 - 10 = 5; an intervals of 20 gives max(-5, 0) = 0.
                if(activity.roundPlayers == 0) {
                    activity.addSystemMessage("游戏即将开始，请不要离开哦");
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.chatList.post(activity.scrollRunnable);
                    activity.roundPlayers = response.getIntervals();
                    activity.pendingRound = Math.max(15 - activity.roundPlayers, 0);
                    Log.i("refreshmsg", "countDown：" + activity.pendingRound);
                    activity.resetPolling();
                    activity.turnHandler.post(activity.turnRunnable);
                } else {
                    activity.roundPlayers = response.getIntervals();
                    activity.pendingRound = Math.max(15 - activity.roundPlayers, 0);
                    // Later positive values only update the counters; turnRunnable is posted again
                    // only when pollHandlerFlag is false.
                    if(!activity.pollHandlerFlag) {
                        activity.turnHandler.post(activity.turnRunnable);
                    }
                }
            } else {
                // A drop back to zero with pollState below zero posts a "not enough players"
                // message. It also resets roundPlayers, sets the button to the orange waiting
                // state and cancels everything pending on turnHandler.
                if(response.getIntervals() == 0 && activity.roundPlayers > 0 && activity.pollState < 0) {
                    activity.addSystemMessage("游戏人数不足，请等待其他玩家就位");
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.chatList.post(activity.scrollRunnable);
                    activity.roundPlayers = 0;
                    activity.actBTN.setText("等待其他玩家就位");
                    activity.actBTN.setBackgroundColor(Color.parseColor("#f19e16"));
                    activity.turnHandler.removeCallbacksAndMessages(null);
                    activity.pollHandlerFlag = false;
                }

            }
        }
    }
}
