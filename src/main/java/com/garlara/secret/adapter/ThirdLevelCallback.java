package com.garlara.secret.adapter;

/**
 * Reply to the relation request of type 3 sent to the poster (menu item 10).
 */
class ThirdLevelCallback extends MemberActionCallback {

    ThirdLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "请求已发出";
    }
}
