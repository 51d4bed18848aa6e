package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.util.HttpHandler;

import java.util.Date;

/**
 * Stores the joined conversation under the local id and entity fields, saves its chats, and
 * registers its push tag.
 */
class UserJoinChatHandler extends HttpHandler {
    final ConversationExecutor executor;
    final Conversation conversation;

    UserJoinChatHandler(ConversationExecutor d,Conversation c) {
        executor=d;
        conversation=c;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String resultStr) {
        super.onSuccessResult(response, resultStr);

        Logger.debug("ConversationExcutor", "userJoinChat  info  =" + response.getInfo());
        Conversation help = response.parseInfo(Conversation.class);
        if (help != null) {
            help.setMark(1);
            // Keeps the local row id and entity so the update hits the existing record rather than
            // a new one.
            help.setId(conversation.getId());
            help.setEntityType(conversation.getEntityType());
            help.setEntityId(conversation.getEntityId());
            executor.initPrivateConversation(help);
            Logger.debug("ConversationEx", "noMaskAva=" + help.getNomaskAvatar());
            executor.conversationDao.updateConversation(help);
            long time = executor.saveChatsFromResponse(help, response);
            executor.loadHeaderChats(help, 0);
            // A positive time from the saved chats is used as the tag time; otherwise the creation
            // date is used, which may be null.
            if (time > 0) {
                PushHelper.addTagWithTime(executor.context,
                        help.getTag(), time);
            } else {
                Date lastdate = help.getCreateDate();
                if (lastdate != null) {
                    Logger.log("刷新时间FromCreateData:"
                            + lastdate.getTime());
                }
                PushHelper.addTagWithDate(executor.context,
                        help.getTag(), lastdate);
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
        executor.hideProgressDialog();
    }
}
