/*
 * Closes the prepare screen and the dice game only when the leave request succeeds. On any other
 * code the player stays in the game and no message is shown.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;

class LeaveResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final LeaveClickListener clickListener;

    LeaveResultCallback(LeaveClickListener leaveClickListener) {
        clickListener = leaveClickListener;
    }

    @Override
    public void onResult(final String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            ActivityStack.finishByName(clickListener.activity.gamePrepareTag);

            clickListener.activity.finish();
        }
    }
}
