/*
 * Handles the reply to a friend remark-name change. On an OK code it shows a success toast,
 * updates the FriendInfo in memory and in the friend store, and then notifies the callback. Any
 * other code shows the server's code message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.view.toast.IlunToast;

class RemarkNameCallback extends ContextExcuter.UCallBack {
    final FriendContactsExecutor owner;
    final FriendInfo info;
    final String remarkName;
    final BaseExcutor.StringResultCallback callback;

    RemarkNameCallback(FriendContactsExecutor owner, boolean needErrorResponse, FriendInfo info, String remarkName, BaseExcutor.StringResultCallback callback) {
        owner.super(needErrorResponse);
        this.owner = owner;
        this.info = info;
        this.remarkName = remarkName;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        this.handleResponse((String) response);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        ApiResponse result = new ApiResponse(response);
        if (result.isCodeOk()) {
            IlunToast toast = new IlunToast(owner.context);
            toast.show("修改成功");
            // Set before the store update so that the new name is the value written.
            info.setRemarkName(remarkName);
            // Updates only the remarkName column of the row matched by id, leaving the other
            // stored fields as they are.
            owner.friendStore.updateFieldsWithWhere(info, new String[]{"id"}, new String[]{"remarkName"});
            if (callback != null) {
                // Receives the raw reply string, not the parsed result.
                callback.onStringResult(response);
            }
        } else {
            IlunToast toast = new IlunToast(owner.context);
            toast.show(result.getCodeMsg());
        }
    }
}
