/*
 * After the chat request returns, hides the progress indicator and reports a quit for the current
 * round. HostEnterResultCallback then closes the screens.
 */
package com.garlara.secret;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;

class HostEnterCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<Chat> {
    final GameDiceActivity activity;

    HostEnterCallback(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onResult(final Chat result) {
        activity.hideProgress();
        activity.gameExecutor.quitGame(activity.homeId, UserSession.getCurrentUserId(), activity.roundsNum, 0, new HostEnterResultCallback(this));
    }
}
