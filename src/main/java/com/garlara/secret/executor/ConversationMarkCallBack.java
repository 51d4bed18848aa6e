/*
 * Marks a conversation and stores chats from the same reply. On success the conversation gets mark
 * 1 and is saved, its chats are saved through the executor, and the executor refreshes the
 * conversation. The push tag is then registered with the time returned by the chat save, or with
 * the conversation's creation date when that time is 0 or less. Code 3105 shows the server's
 * message, and every path closes the progress dialog.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.view.toast.IlunToast;

import java.util.Date;

class ConversationMarkCallBack extends ContextExcuter.UCallBack {
    final ConversationExecutor executor;
    ConversationMarkCallBack(ConversationExecutor executor, boolean showProgress) {
        // The parameter shadows the field, so the field is assigned with this; the parameter also
        // supplies the enclosing instance for UCallBack.
        executor.super(showProgress);
        this.executor=executor;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        executor.showProgressDialog();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String errorMsg) {
        super.onFailure(error, errorNo, errorMsg);
        executor.hideProgressDialog();
    }

    @Override
    public void handleResponse(String resultStr) {
        super.handleResponse(resultStr);
        // The dialog is hidden on both the success and the error branch here.
        ApiResponse rs = new ApiResponse(resultStr);
        if (rs.isCodeOk()) {
            executor.hideProgressDialog();
            Conversation info = rs
                    .parseInfo(Conversation.class);
            if (info != null) {
                info.setMark(1);
                executor.conversationDao.saveConversation(info);
                // The returned time drives the tag below; for example, 0 means no usable chat time
                // and the creation date is used.
                long time = executor.saveChatsFromResponse(info, rs);
                executor.refreshConversation(info);
                if (time > 0) {
                    PushHelper.addTagWithTime(
                            executor.context, info.getTag(),
                            time);
                } else {
                    // The creation date may be null; it is logged only when present but is passed
                    // on either way.
                    Date lastdate = info.getCreateDate();
                    if (lastdate != null) {
                        Logger.log("刷新时间FromCreateData:"
                                + lastdate.getTime());
                    }
                    PushHelper.addTagWithDate(
                            executor.context, info.getTag(),
                            lastdate);
                }
            }
        } else {
            // Only code 3105 shows a message; other error codes only close the dialog.
            if (rs.getCode() == 3105) {
                executor.hideProgressDialog();
                IlunToast.show(executor.context, rs.getCodeMsg());
            } else {
                executor.hideProgressDialog();
            }
        }
    }
}
