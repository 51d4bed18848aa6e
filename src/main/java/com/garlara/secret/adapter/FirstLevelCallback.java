package com.garlara.secret.adapter;

/**
 * Reply to the relation request of type 1 sent to the poster (menu item 8).
 */
class FirstLevelCallback extends MemberActionCallback {

    FirstLevelCallback(ChatAdapter.AudioCallback holder) {
        super(holder);
    }

    @Override
    String successMessage() {
        return "请求已发出";
    }
}
