/*
 * Continues the leave flow after a chat result: it hides the progress indicator, then sends the
 * quit request for the current user and round.
 */
package com.garlara.secret;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class RefreshAfterChatCallback implements BaseExcutor.ResultCallback<Chat> {
    final GameGusessActivity activity;

    RefreshAfterChatCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Chat chat) {
        this.activity.hideProgress();
        // RefreshFinishCallback closes the screens only when this quit request answers.
        this.activity.gameExecutor.quitGame(this.activity.homeId, UserSession.getCurrentUserId(), this.activity.roundsNum, 0, new RefreshFinishCallback(this));
    }
}
