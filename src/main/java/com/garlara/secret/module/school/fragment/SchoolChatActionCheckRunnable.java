/*
 * Checks the conversation: with flag 2 the create button becomes visible for non-guests, and
 * without the flag the fragment's delayedPrompt runs instead.
 */
package com.garlara.secret.module.school.fragment;

class SchoolChatActionCheckRunnable implements Runnable {
    final SchoolChatActionFragment fragment;

    SchoolChatActionCheckRunnable(SchoolChatActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //有标记且不是访客时显示按钮
        if (fragment.conversation.hasFlag(2)) {
            if (!fragment.conversation.isGuest()) {
                fragment.makeVisible(fragment.createButton);
            }
        } else {
            fragment.delayedPrompt();
        }
    }
}
