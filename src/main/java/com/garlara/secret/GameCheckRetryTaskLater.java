/*
 * Runnable that GameStartCheckCallback posts one second after a code-700 reply to poll again by
 * reloading home users.
 */
package com.garlara.secret;

class GameCheckRetryTaskLater implements Runnable {
    final GameStartCheckCallback parent;

    GameCheckRetryTaskLater(GameStartCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
