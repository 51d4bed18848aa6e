/*
 * Polls drawing data every 3000 ms. Each run asks for data after the last received draw id, or
 * after 0 when none has arrived, and then reposts tickRunnable whatever the reply.
 */
package com.garlara.secret;

/**
 * 获取回合数据任务
 */
class GuessRoundTask implements Runnable {
    final GameGusessActivity activity;

    GuessRoundTask(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int lastId = activity.receivedDrawIds.size() > 0 ? activity.receivedDrawIds.getLast() : 0;
        activity.gameExecutor.loadDrawing(activity.gameId, lastId, new GuessAnswerListener(this));
        GameGusessActivity.tickHandler.postDelayed(activity.tickRunnable, 3000);
    }
}
