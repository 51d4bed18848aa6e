package com.garlara.secret.adapter;

/**
 * Reply to the relation request of type 2 sent to the poster (menu item 9).
 */
class SecondLevelCallback extends MemberActionCallback {

    SecondLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "请求已发出";
    }
}
