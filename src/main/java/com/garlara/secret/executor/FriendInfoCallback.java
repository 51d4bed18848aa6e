/*
 * Callback that parses the reply into a Friend and hands it to a ResultCallback. It checks no
 * response code, so the callback receives whatever parseInfo returns, even for a failed request.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Friend;

class FriendInfoCallback extends ContextExcuter.UCallBack {
    final RelationshipExecutor owner;
    final BaseExcutor.ResultCallback callback;

    FriendInfoCallback(RelationshipExecutor owner, BaseExcutor.ResultCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    }

    @Override
    public void handleResponse(String response) {
        // Base handling runs before parsing. Parsing and delivery happen whatever the code.
        super.handleResponse(response);
        ApiResponse resp = new ApiResponse(response);
        Friend friend = resp.parseInfo(Friend.class);
        callback.onResult(friend);
    }
}
