/*
 * Handles the reply to the conversation request that FacesMoneyGoItemClickListener sends for item
 * type 6. A reply that is OK and passes isCorrect opens MyConversationsActivity; any other reply
 * opens group creation.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class ConversationCheckCallBack extends IlunActivity.UCallBack {
    final FacesMoneyGoItemClickListener listener;

    ConversationCheckCallBack(FacesMoneyGoItemClickListener facesMoneyGoItemClickListener, boolean z) {
        // UCallBack is an inner class of IlunActivity, so this qualified super call supplies the
        // list's activity as its enclosing instance.
        facesMoneyGoItemClickListener.activity.super(z);
        listener = facesMoneyGoItemClickListener;
    }

    @Override
    public void onSuccess(Object object) {
        // The response must be a String; any other type throws ClassCastException here.
        handleSuccess((String) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiResponse = new ApiResponse(s);
        if (apiResponse.isCodeOk()) {
            List<Conversation> list = apiResponse.parseInfoList(Conversation.class);
            if (listener.activity.isCorrect(list)) {
                listener.activity.startActivity(MyConversationsActivity.class);
                return;
            }
        }
        // This line is reached both when the code is not OK and when isCorrect rejects the list,
        // so either case falls back to group creation.
        Navigator.openGroupCreate(listener.activity.context, (RequestParams) null, 1);
    }
}
