/*
 * Handles a chat record reply. On an ok code it parses the info field as a ChatRecord array with
 * fastjson, converts each record to a Chat and saves them into the fragment's current
 * conversation. Other replies get only the base class handling.
 */
package com.garlara.secret.fragment;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatRecord;

import java.util.ArrayList;
import java.util.List;

class ChatRecordCallback extends IlunFragment.UCallBack {
        ChatRecordCallback(ChatFragment fragment, boolean showProgress) {
            fragment.super(showProgress);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object t) {
            handleSuccess((String) t);
        }

        @Override
        public void handleSuccess(String jsonStr) {
            super.handleSuccess(jsonStr);
            ApiResponse response = new ApiResponse(jsonStr);
            if (response.isCodeOk()) {
                // Parses the raw info string with fastjson directly, rather than going through
                // parseInfoList.
                List<ChatRecord> chatRecordList = JSON.parseArray(response.getInfo(), ChatRecord.class);
                if (chatRecordList != null && chatRecordList.size() > 0) {
                    List<Chat> chatList = new ArrayList<Chat>();
                    for (ChatRecord chatRecord : chatRecordList) {
                        chatList.add(chatRecord.toChat());
                    }
                    // The conversation id is read from fragment.conversation, so that field must
                    // be set by the time the reply arrives.
                    fragment.saveChatsToConversation(chatList, fragment.conversation.getCid());
                }
            }
        }
    
final ChatFragment fragment;
}
