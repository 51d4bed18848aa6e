/*
 * Handles the final results request for the dice game. On a successful reply it parses the info
 * list into GameDiceResult items and shows the final window only if isCorrect accepts the list;
 * other replies are ignored.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameDiceResult;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * 最终结果回调
 */
class DiceResultListCallback implements BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;

    DiceResultListCallback(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<GameDiceResult> list = response.parseInfoList(GameDiceResult.class);
            if (activity.isCorrect(list)) {
                activity.showFinalWindow(list);
            }
        }
    }
}
