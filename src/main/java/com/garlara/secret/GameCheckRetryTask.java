/*
 * Runnable that GameStartCheckCallback posts one second later to poll again by reloading the
 * prepare activity's home users.
 */
package com.garlara.secret;

class GameCheckRetryTask implements Runnable {
    final GameStartCheckCallback parent;

    GameCheckRetryTask(GameStartCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
