package com.garlara.secret.adapter;

/**
 * Reply to changing the poster's member status (menu item 6).
 */
class MemberStatusCallback extends MemberActionCallback {

    MemberStatusCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "已修改Ta的状态";
    }
}
