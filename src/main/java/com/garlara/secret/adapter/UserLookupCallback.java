/*
 * Handles the reply to a grade row's user lookup: when the response code is ok and at least one
 * conversation is parsed, the first one decides which chat request is made for the grade's user. A
 * cid of -102 leads to requestChat and any other cid to requestChatUser with that cid; an error
 * code or a null or empty list sends no request.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

class UserLookupCallback implements BaseExcutor.ResultCallback<String> {
    final GradeClickListener clickListener;

    UserLookupCallback(GradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<Conversation> memberList = response.parseInfoList(Conversation.class);
            // Only the first parsed conversation is used; the rest of the list is ignored.
            Conversation cnv = (memberList != null && !memberList.isEmpty()) ? memberList.get(0) : null;
            if (cnv != null) {
                ConversationExecutor executor = new ConversationExecutor(clickListener.adapter.context);
                if (cnv.getCid() == -102) {
                    executor.requestChat(clickListener.grade.getUserId(), 1, 1, null);
                } else {
                    executor.requestChatUser(clickListener.grade.getUserId(), cnv.getCid(), 3, 3, 1, null);
                }
            }
        }
    }
}
