/*
 * Runnable that resubmits the roll held by a DiceResultCallback, reusing its activity and
 * diceValue.
 */
package com.garlara.secret;

/**
 * 掷骰子重试任务
 */
class DiceRetryTask implements Runnable {
    final DiceResultCallback callback;

    DiceRetryTask(DiceResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.submitRoll(callback.diceValue);
    }
}
