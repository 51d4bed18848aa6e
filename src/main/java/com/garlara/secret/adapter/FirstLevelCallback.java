package com.garlara.secret.adapter;

/**
 * Reply to setting the poster's member level to 1 (menu item 8).
 */
class FirstLevelCallback extends MemberActionCallback {

    FirstLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "已设为一级成员";
    }
}
