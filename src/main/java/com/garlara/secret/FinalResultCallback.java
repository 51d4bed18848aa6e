/*
 * Parses the reply into GameDiceResult entries and shows the final window only when the code is ok
 * and isCorrect accepts the list; failed replies are ignored without any message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameDiceResult;

import java.util.List;

class FinalResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final GameBoyGirlActivity activity;

    FinalResultCallback(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String result) {
        ApiResponse res = new ApiResponse(result);
        if (res.isCodeOk()) {
            List<GameDiceResult> diceResultList = res.parseInfoList(GameDiceResult.class);
            if (activity.isCorrect(diceResultList)) {
                activity.showFinalWindow(diceResultList);
            }
        }
    }
}
