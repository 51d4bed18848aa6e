/*
 * Handles an accept response for RelationAskAdapter.AcceptClickListener. It parses a Conversation
 * from the reply and saves it for the other side, then sets the ask's status to 1, stores the ask
 * and redraws.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.http.AjaxCallBack;

class RelationAcceptedCallBack extends AjaxCallBack {

    final RelationAskAdapter.AcceptClickListener listener;

    RelationAcceptedCallBack(RelationAskAdapter.AcceptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        onAcceptedResponse((String) o);
    }

    public void onAcceptedResponse(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
      Conversation conversation = response.parseInfo2(Conversation.class);
      listener.adapter.userExecutor.saveConversation(conversation, listener.ask.getOtherSideId(), 1, false);
        // Status 1 is also the value ChatActionClickListener checks to choose a type-based chat
        // type when opening the chat.
        listener.ask.setStatus(1);
        listener.adapter.askStore.update(listener.ask);
        listener.adapter.notifyDataSetChanged();
    }
}
