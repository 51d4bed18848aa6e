/*
 * Follow-up once a request is accepted. A male user answering a request with sex 0 sends a
 * private-chat apply; any other pairing sends a greeting. It does nothing if the request has been
 * cleared.
 */
package com.garlara.chat;

import com.garlara.secret.api.UserSession;

class RetryRequestTask implements Runnable {
    final ShortVideoChatBuilder owner;

    RetryRequestTask(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.request != null) {
            if (UserSession.isMale() && owner.request.getSex() == 0) {
                owner.sendApplyGame();
            } else {
                owner.sendGreeting();
            }
        }
    }
}
