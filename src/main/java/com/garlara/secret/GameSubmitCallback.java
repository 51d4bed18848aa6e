/*
 * On an OK reply to the game submission, closes the game screen, the screen named by
 * targetActivityName and the owning activity. Other replies leave all of them open.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GameSubmitCallback implements BaseExcutor.ResultCallback<String> {
    final GameSubmitClickListener owner;

    GameSubmitCallback(GameSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            ActivityStack.finishByName("GameBoyGirlActivity");
            ActivityStack.finishByName(owner.activity.targetActivityName);
            owner.activity.finish();
        }
    }
}
