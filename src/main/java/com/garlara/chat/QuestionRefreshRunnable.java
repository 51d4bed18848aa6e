/*
 * Resets the question dialog's state, then shows a question, in that order.
 */
package com.garlara.chat;

class QuestionRefreshRunnable implements Runnable {

    final QuestionTestDialog owner;

    QuestionRefreshRunnable(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reset();
        owner.showQuestion();
    }

}
