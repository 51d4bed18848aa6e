package com.garlara.secret.adapter;

/**
 * Reply to setting the poster's member level to 3 (menu item 10).
 */
class ThirdLevelCallback extends MemberActionCallback {

    ThirdLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "已设为三级成员";
    }
}
