/*
 * Closes the prepare and guessing screens once the quit request returns, whatever its result.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.executor.BaseExcutor;

class RefreshFinishCallback implements BaseExcutor.ResultCallback<String> {
    final RefreshAfterChatCallback parent;

    RefreshFinishCallback(RefreshAfterChatCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // Finishes the prepare activity first, by name, so closing this screen does not land back
        // on it.
        ActivityStack.finishByName("GameGusessPrepareActivity");
        this.parent.activity.finish();
    }
}
