/*
 * Expiry for an unanswered request: hides the notice, resets currentNvid to 0 and drops the
 * request.
 */
package com.garlara.chat;

class RequestTimeoutTask implements Runnable {
    final ShortVideoChatBuilder owner;

    RequestTimeoutTask(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideView(owner.noticeView);
        owner.currentNvid = 0;
        owner.request = null;
    }
}
