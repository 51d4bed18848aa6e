/*
 * Handles the response to starting a chat for a posted user. On an ok code it first fetches the
 * conversation by cid if it is not stored locally. It then stamps and saves the parsed
 * conversation and updates only the postUserId field of its config before calling the optional
 * listener. Error codes show the user-not-exist prompt, a fixed toast for 9006 or 9001, or the
 * server's message. A progress dialog is shown on start and hidden on failure and on every
 * response.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationPostUserCallback extends ContextExcuter.UCallBack
{
    /**
     * Written both into the conversation and into its ConversationConfig.
     */
    final String postUser;

    final int applySource;

    final BaseExcutor.ResultCallback listener;

    final ConversationExecutor executor;

    ConversationPostUserCallback(final ConversationExecutor executor, final boolean showDialog, final String postUser,
            final int applySource, final BaseExcutor.ResultCallback listener)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.postUser = postUser;
        this.applySource = applySource;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object content)
    {
        handleResponse((String)content);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        executor.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content)
    {
        super.onFailure(error, statusCode, content);
        executor.hideProgressDialog();
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        executor.hideProgressDialog();
        final ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk())
        {
            final Conversation conversation = response.parseInfo(Conversation.class);
            if (conversation != null)
            {
                final long cid = conversation.getCid();
                // A cid of -102 skips the local check. Otherwise the lookup runs before the save
                // below, so it sees only what was stored before this response.
                if (cid != -102L)
                {
                    final Conversation old = executor.conversationDao.getByCid(cid);
                    if (old == null)
                    {
                        // 该聊天不在本地
                        executor.fetchConversationByIdString(cid);
                    }
                }
                conversation.setPostUserId(postUser);
                conversation.setApplySource(applySource);
                conversation.setLastChatTime(new Date());
                PushHelper.addTagWithDate(executor.context, conversation.getTag(),
                        conversation.getCreateDate());
                // For type 102 with a non-empty remark name, the remark name replaces the
                // nickname; a null or empty remark keeps the server's nickname.
                if (conversation.getType() == 102
                        && !TextUtils.isEmpty(conversation.getRemarkName()))
                {
                    conversation.setUserNickname(conversation.getRemarkName());
                }
                executor.conversationDao.save(conversation);
                // The config gets the same postUserId, and updateFields writes only that one
                // field, leaving the config's other stored values as they were.
                final ConversationConfig config = conversation.getConfig(executor.context);
                config.setPostUserId(postUser);
                ConversationConfigDao.getInstance().updateFields(config, new String[] { "postUserId" });
                if (listener != null)
                {
                    listener.onResult(conversation);
                }
            }
        }
        else if (3102 == response.getCode())
        {
            executor.showPrompt(R.string.user_not_exist);
        }
        else if (9006 == response.getCode() || 9001 == response.getCode())
        {
            IlunToast.show(executor.context, "您被多次举报关进小黑屋，无法发起聊天");
        }
        else
        {
            new IlunToast(executor.context).show(response.getCodeMsg());
        }
    }
}
