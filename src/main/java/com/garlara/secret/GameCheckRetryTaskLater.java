package com.garlara.secret;

class GameCheckRetryTaskLater implements Runnable {
    final GameStartCallback2 parent;

    GameCheckRetryTaskLater(GameStartCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
