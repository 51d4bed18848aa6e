/*
 * Runnable that asks the question dialog to advance to its next question, handing the stored
 * callback along unchanged.
 */
package com.garlara.chat;

class DeferredRunnable implements Runnable {

    final QuestionTestDialog owner;
    final Runnable callback;

    DeferredRunnable(QuestionTestDialog owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.nextQuestion(callback);
    }

}
