/*
 * Runnable posted by GameStatusListener after a non-ok start reply to request the game start
 * again.
 */
package com.garlara.secret;

class GameStatusRetryTask implements Runnable {
    final GameStatusListener parent;

    GameStatusRetryTask(GameStatusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.requestGameStart();
    }
}
