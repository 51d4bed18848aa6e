package com.garlara.secret.adapter;

/**
 * Reply to setting the poster's member level to 2 (menu item 9).
 */
class SecondLevelCallback extends MemberActionCallback {

    SecondLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "已设为二级成员";
    }
}
