package com.garlara.chat;

/**
 * Resets the dialog, then shows the current question.
 */
class RefreshRunnable2 implements Runnable {

    final QuestionTestDialog owner;

    RefreshRunnable2(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reset();
        owner.showQuestion();
    }

}
