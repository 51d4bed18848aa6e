/*
 * Handles a successful add response for an AskClickListener. It parses a Conversation from the
 * reply and saves it for the other side, then marks the ask handled and stores it. It then redraws
 * the list, sets the new-friend preference flag and reloads relationships.
 */
package com.garlara.secret.adapter;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.RelationshipExecutor;

import net.tsz.afinal.http.AjaxCallBack;

class FriendAddedCallBack extends AjaxCallBack {

    final RelationAskAdapter.AskClickListener listener;

     FriendAddedCallBack(RelationAskAdapter.AskClickListener listener) {
         this.listener = listener;
     }

     @Override
     public void onSuccess(Object o) {
         onAddResponse((String) o);
     }

     public void onAddResponse(String t) {
         super.onSuccess(t);
         // parseInfo2 reads the Conversation from the reply body; no response code is checked
         // before it is saved.
         ApiResponse response = new ApiResponse(t);
         Conversation conversation = response.parseInfo2(Conversation.class);
      listener.adapter.userExecutor.saveConversation(conversation, listener.ask.getOtherSideId(), 1, false);
         listener.ask.handle();
         listener.adapter.askStore.update(listener.ask);
         listener.adapter.notifyDataSetChanged();
         // Records KEY_NEW_FRIEND as true through putBoolean3.
         PreferenceHelper.putBoolean3(listener.adapter.context, "KEY_NEW_FRIEND", true);
         RelationshipExecutor executor = new RelationshipExecutor(listener.adapter.context);
         // A new RelationshipExecutor reloads relationships with no callback, so nothing is
         // reported back here.
         executor.loadRelationships((BaseExcutor.ResultCallback) null);
           }
    }
