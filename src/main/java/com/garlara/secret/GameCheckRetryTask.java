package com.garlara.secret;

class GameCheckRetryTask implements Runnable {
    final GameStartCallback2 parent;

    GameCheckRetryTask(GameStartCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
