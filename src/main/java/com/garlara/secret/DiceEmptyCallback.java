/*
 * Result callback for dice game requests whose reply is ignored; the held activity is never read.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

/**
 * 空回调
 */
class DiceEmptyCallback implements BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;

    DiceEmptyCallback(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // 不需要处理
    }
}
