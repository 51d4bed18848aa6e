package com.garlara.module.game;

/**
 * A room its creator opened has not started within five minutes: the creator leaves it.
 */
class CreatorTimeoutRunnable implements Runnable {
    final GamePrepareActivity activity;

    CreatorTimeoutRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.startedRounds.isEmpty() && !activity.hasQuitHome && !activity.isFinishing()) {
            activity.showToast("等待时间过长，房间已关闭");
            activity.requestQuitHome();
        }
    }
}
