/*
 * Handles the reply to setting a conversation time limit. On success it marks the timer as
 * playing, sets the duration, posts a notice chat and stores the chosen limit in the conversation
 * config. Code 8301 hands the minutes to handleTimeLimitPick, and any other code shows the
 * server's message.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class TimeLimitCallback implements BaseExcutor.ResultCallback<String> {
        TimeLimitCallback(ChatFragment fragment, int i) {
            this.fragment = fragment;
            minutes = i;
        }

        @Override
        public void onResult(String json) {
            ApiResponse response = new ApiResponse(json);
            if (response.isCodeOk()) {
                fragment.isPlaying = true;
                fragment.timeLimitGif.setImageResource(R.drawable.selector_time_limit);
                Chat chat = response.parseInfo(Chat.class);
                // Unless the reply carries a chat with a time, only the playing flag and the icon
                // change.
                if (chat != null && chat.getChatTime() != null) {
                    String timeLimitText;
                    if (minutes == 0) {
                        // Zero minutes means a fixed 10-second limit, which is stored as -1 in the
                        // config.
                        fragment.timeLimitMillis = 10000L;
                        timeLimitText = "10s";
                        fragment.sendTimeLimitNotice(timeLimitText, chat);
                        fragment.timeLimitText.setTextColor(fragment.activity.getResources().getColor(R.color.corlor_00c6ff));
                        fragment.timeLimitText.setText(timeLimitText);
                        fragment.conversationConfig.setIsTimeLimit(-1);
                    } else {
                        // The duration comes from the chat's period, not from minutes: a period of
                        // 5 gives 5 * 1000 * 60 = 300000 ms.
                        fragment.timeLimitMillis = (long) ((chat.getPeroid() * 1000) * 60);
                        timeLimitText = minutes + "分钟";
                        fragment.sendTimeLimitNotice(timeLimitText, chat);
                        fragment.timeLimitText.setTextColor(fragment.activity.getResources().getColor(R.color.light_gray));
                        // The label shows only the number, while the notice text adds the minute
                        // unit.
                        fragment.timeLimitText.setText("" + minutes);
                        fragment.conversationConfig.setIsTimeLimit(minutes);
                    }
                    // Only the isTimeLimit column is written back.
                    fragment.configDao.updateFields(fragment.conversationConfig, new String[]{"isTimeLimit"});
                }
            } else if (response.getCode() == 8301) {
                fragment.handleTimeLimitPick(minutes);
            } else {
                fragment.showToastWithContext(fragment.activity, response.getCodeMsg());
            }
        }
    
final ChatFragment fragment;
final int minutes;
}
