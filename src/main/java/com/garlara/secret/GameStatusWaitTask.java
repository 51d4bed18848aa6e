/*
 * Runnable posted by GameStatusListener after a success callback to request the game start again.
 */
package com.garlara.secret;

class GameStatusWaitTask implements Runnable {
    final GameStatusListener parent;

    GameStatusWaitTask(GameStatusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.requestGameStart();
    }
}
