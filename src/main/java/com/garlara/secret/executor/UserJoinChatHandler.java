/*
 * Joins the user to a conversation and stores the result. The server's conversation gets mark 1
 * and the local id and entity fields. It is set up as a private conversation by the executor and
 * updated in conversationDao. Its chats are saved, and the header chats are loaded from index 0.
 * The push tag is then registered with the time from the chat save, or with the creation date when
 * that time is 0 or less. A progress dialog spans the request from onStart to onComplete.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.util.HttpHandler;

import java.util.Date;

class UserJoinChatHandler extends HttpHandler {
    final ConversationExecutor executor;
    final Conversation conversation;

    UserJoinChatHandler(ConversationExecutor owner,Conversation conv) {
        executor=owner;
        conversation=conv;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String resultStr) {
        super.onSuccessResult(response, resultStr);

        Logger.debug("ConversationExcutor", "userJoinChat  info  =" + response.getInfo());
        Conversation joined = response.parseInfo(Conversation.class);
        if (joined != null) {
            joined.setMark(1);
            // The local id and entity fields are copied onto the server's copy so that the update
            // below carries them.
            joined.setId(conversation.getId());
            joined.setEntityType(conversation.getEntityType());
            joined.setEntityId(conversation.getEntityId());
            // Private setup runs before the update, so its changes are stored with the same write.
            executor.initPrivateConversation(joined);
            Logger.debug("ConversationEx", "noMaskAva=" + joined.getNomaskAvatar());
            executor.conversationDao.updateConversation(joined);
            long time = executor.saveChatsFromResponse(joined, response);
            executor.loadHeaderChats(joined, 0);
            // Same choice as for marking: for example a returned time of 0 falls back to the
            // creation date, which may be null.
            if (time > 0) {
                PushHelper.addTagWithTime(executor.context,
                        joined.getTag(), time);
            } else {
                Date lastdate = joined.getCreateDate();
                if (lastdate != null) {
                    Logger.log("刷新时间FromCreateData:"
                            + lastdate.getTime());
                }
                PushHelper.addTagWithDate(executor.context,
                        joined.getTag(), lastdate);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        executor.showProgressDialog();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The dialog is closed in onComplete rather than in a result branch, so the success path
        // does not close it itself.
        executor.hideProgressDialog();
    }
}
