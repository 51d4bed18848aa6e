/*
 * Handles the HTTP reply for a chat request started from a ConversationBlockListener, which
 * carries a conversation and its owning panel. Both success and failure dismiss the dialog passed
 * in. On success it refreshes the chat adapter's avatars, then parses the body as an ApiResponse.
 * If the code is OK and a Chat parses, it stamps the current user as poster and appends the chat
 * to the activity's chat fragment.
 */
package com.garlara.chat;

import android.content.DialogInterface;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;

import net.tsz.afinal.http.AjaxCallBack;

class ChatLoadCallback extends AjaxCallBack {

    final ConversationBlockListener owner;
    final DialogInterface dialog;

    ChatLoadCallback(ConversationBlockListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
   
    }

    @Override
    public void onSuccess(Object t) {
        handleChatResponse((String) t);
   
    }

    public void handleChatResponse(String t) {
        dialog.dismiss();
        // Runs before the response code is checked, so the adapter gets the listener's and the
        // panel's conversation avatars even on an error reply.
        if (owner.owner.chatFragment != null && owner.owner.chatFragment.getAdapter() != null) {
            owner.owner.chatFragment.getAdapter().setAvatars(owner.conversation.getAvatar(), owner.owner.conversation.getAvatar());
       }
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            Chat chat = response.parseInfo(Chat.class);
            // The panel's activity must be a ChatActivity, or the cast below throws
            // ClassCastException; without a session user the chat keeps the poster id the server
            // sent.
            if (chat != null) {
                if (UserSession.hasCurrentUser()) {
                    chat.setPosterId(UserSession.getCurrentUserId());
               }
                ((ChatActivity) owner.owner.activity).getChatFragment().addChat(chat);
           }
       }

   
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        dialog.dismiss();
   
    }

}
