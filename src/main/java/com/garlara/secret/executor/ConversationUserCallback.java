/*
 * Looks up the user of a conversation and opens the executor's chat dialog for that user. On an ok
 * code the first ConversationUser in the list is taken, and its user id goes to
 * showFemaleChatDialog with the conversation's apply source, its cid and a type derived from the
 * cid. Other codes and empty lists do nothing.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationUser;

import java.util.List;

class ConversationUserCallback extends ContextExcuter.UCallBack
{
    final Conversation conversation;

    final ConversationExecutor executor;

    ConversationUserCallback(final ConversationExecutor executor, final boolean showDialog,
            final Conversation conversation)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(final Object content)
    {
        handleResponse((String)content);
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final List<ConversationUser> users = response.parseInfoList(ConversationUser.class);
            if (ImageUtils.isListNotEmpty(users))
            {
                // Only the first entry is used, and a null first entry stops here.
                final ConversationUser user = users.get(0);
                if (user != null)
                {
                    final int applySource = conversation.getApplySource();
                    final long cid = conversation.getCid();
                    // Type is 1 when cid is zero or negative and 3 otherwise; for example, cid
                    // -102 gives 1 and cid 57 gives 3.
                    final int type = cid <= 0L ? 1 : 3;
                    executor.showFemaleChatDialog(user.getUserId(), applySource, cid, type);
                }
            }
        }
    }
}
