/*
 * Handles an invite response: it always closes the owner's model switcher first, then shows 邀请成功
 * on success or the server's code message otherwise.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class InviteResponseHandler implements BaseExcutor.ResultCallback<String> {
    final ChatSidePanel owner;

    InviteResponseHandler(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void onResult(String response) {
        owner.dismissModelSwitcher();
        ApiResponse rp = new ApiResponse(response);
        if (rp.isCodeOk()) {
            owner.showMessage("邀请成功");
        } else {
            owner.showMessage(rp.getCodeMsg());
        }
    }
}
