package com.garlara.secret.adapter;

import android.content.DialogInterface;

/**
 * Opens a chat after confirmation; a positive cid selects the conversation-scoped request,
 * otherwise a plain user chat is requested.
 */
class PropsChatConfirmListener implements DialogInterface.OnClickListener {

    final PropsChatListener parent;

    PropsChatConfirmListener(PropsChatListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (parent.props.getCid() > 0) {
            parent.adapter.chatExecutor.requestChatUser(parent.props.getUserId(), parent.props.getCid(),3,3, 1, null);
        } else {
            parent.adapter.chatExecutor.requestChat(parent.props.getUserId(),1, 1, null);
        }
    }
}
