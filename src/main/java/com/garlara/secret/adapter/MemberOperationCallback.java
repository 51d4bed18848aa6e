package com.garlara.secret.adapter;

/**
 * Reply to the pair request of menu item 7 sent to the poster.
 */
class MemberOperationCallback extends MemberActionCallback {

    MemberOperationCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "配对请求已发出";
    }
}
