package com.garlara.secret.adapter;

/**
 * Reply to the member operation of menu item 7 on the poster.
 */
class MemberOperationCallback extends MemberActionCallback {

    MemberOperationCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "操作成功";
    }
}
