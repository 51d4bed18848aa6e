/*
 * Applies the time-limit state reported by the server to ChatFragment. Type 0 shows the countdown
 * and starts the timer for the span from start to end. Type 1 marks the stored chats inside the
 * window and reloads the first page. Type 2, or a noexists flag of 1, leaves everything unchanged.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.TimeLimit;
import com.garlara.secret.executor.BaseExcutor;

import java.util.Date;

class TimeLimitInfoCallback implements BaseExcutor.ResultCallback<String> {
        TimeLimitInfoCallback(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(String content) {
            ApiResponse response = new ApiResponse(content);
            if (response.isCodeOk()) {
                TimeLimit timeLimit = response.parseInfo(TimeLimit.class);
                // A noexists value of 1 means there is no limit to apply, so nothing else runs.
                if (timeLimit != null && timeLimit.getNoexists() == 1) {
                    return;
                }
                if (timeLimit != null && timeLimit.getType() == 0) {
                    Date startDate = timeLimit.getStartDate();
                    Date endDate = timeLimit.getEndDate();
                    if (startDate != null && endDate != null) {
                        fragment.timeLimitLayout.setVisibility(View.VISIBLE);
                        // The duration is end minus start; a five-minute window gives 300000 ms,
                        // which the timer then counts down.
                        fragment.timeLimitMillis = endDate.getTime() - startDate.getTime();
                        fragment.startTimer();
                    }
                } else if (timeLimit != null && timeLimit.getType() == 1) {
                    Date end = timeLimit.getEndDate();
                    // Needs an end date and at least one loaded chat.
                    if (end == null || fragment.chatList.size() <= 0) {
                        return;
                    }
                    Date start = null;
                    // The window starts at the first loaded chat of type 16 in list order; without
                    // such a chat nothing is marked.
                    for (Chat chat : fragment.chatList) {
                        if (chat.getChatType() == 16) {
                            start = chat.getChatTime();
                            break;
                        }
                    }
                    if (!(start == null || fragment.conversation == null)) {
                        // Marks the stored chats between start and end for this conversation's
                        // cid, child id and sid, then reloads the first page so the view shows the
                        // change.
                        fragment.chatDao.markTimeLimit(fragment.conversation.getCid(), fragment.conversation.getChildId(), fragment.conversation.getSid(), start, end);
                        fragment.loadFirstPage();
                    }
                } else if (timeLimit != null && timeLimit.getType() == 2) {
                }
            }
        }
    
final ChatFragment fragment;
}
