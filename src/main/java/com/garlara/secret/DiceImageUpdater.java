/*
 * Runnable that shows the die face for diceValue, mapped to a drawable by diceFaceResId. It also
 * resets the activity's rolling flag, but only when built with clearRolling true; otherwise
 * rolling stays as it was.
 */
package com.garlara.secret;

/**
 * 图片更新任务
 */
class DiceImageUpdater implements Runnable {
    final GameDiceActivity activity;
    final int diceValue;
    final boolean clearRolling;

    DiceImageUpdater(GameDiceActivity activity, int diceValue, boolean clearRolling) {
        this.activity = activity;
        this.diceValue = diceValue;
        this.clearRolling = clearRolling;
    }

    @Override
    public void run() {
        int resId = activity.diceFaceResId(diceValue);
        activity.diceImage.setImageResource(resId);
        if (clearRolling) {
            activity.rolling = false;
        }
    }
}
