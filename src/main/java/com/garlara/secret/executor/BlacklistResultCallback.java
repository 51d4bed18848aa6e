/*
 * Handles the reply to a blacklist change. When the server reports success, it shows one of two
 * toasts, chosen by the mode given at construction.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class BlacklistResultCallback extends ContextExcuter.UCallBack {
    final RelationshipExecutor owner;
    /**
     * 0 selects the "added" message. Any other value selects the "removed" message.
     */
    final int mode;

    BlacklistResultCallback(RelationshipExecutor owner, int mode) {
        // The superclass is an inner class of RelationshipExecutor, so it must be bound to the owner
        // instance.
        owner.super();
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object t) {
        // The HTTP layer hands over an Object; this callback treats it as the response body
        // string.
        handleResponse((String)t);
    }

    @Override
    public void handleResponse(String response) {
        // The base handling runs first. The toast only adds to it.
        super.handleResponse(response);
        ApiResponse resp = new ApiResponse(response);
        // A failed code shows nothing here and notifies no one else.
        if (resp.isCodeOk()) {
            if (mode == 0) {
                new IlunToast(owner.context).show("加入黑名单");
            } else {
                new IlunToast(owner.context).show("移出黑名单");
            }
        }
    }
}
