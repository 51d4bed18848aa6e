/*
 * Conversation-request callback that passes the raw reply to a ResultCallback only when the code
 * is OK. Otherwise it shows the code message in a toast.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class TipResultCallback extends ContextExcuter.UCallBack {
    final ConversationExecutor owner;
    final BaseExcutor.ResultCallback callback;

    TipResultCallback(ConversationExecutor owner, boolean showProgress, BaseExcutor.ResultCallback ilunResponse) {
        owner.super(showProgress);
        this.owner = owner;
        callback = ilunResponse;
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);
    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            // A null callback means an OK reply has no further effect.
            if (callback != null) callback.onResult(s);
        } else {
            new IlunToast(owner.context).show(response.getCodeMsg());
        }
    }
}
