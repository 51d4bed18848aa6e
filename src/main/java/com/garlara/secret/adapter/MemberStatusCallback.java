package com.garlara.secret.adapter;

/**
 * Reply to holding hands with the poster (menu item 6: the hand-holding prop, type 2).
 */
class MemberStatusCallback extends MemberActionCallback {

    MemberStatusCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "牵手已送出";
    }
}
