package com.garlara.chat;

/**
 * Runs show on the owner, for posting to a handler or view.
 */
class OwnerRunnable implements Runnable {

    final QuestionTestDialog owner;

    OwnerRunnable(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.show();
    }

}
