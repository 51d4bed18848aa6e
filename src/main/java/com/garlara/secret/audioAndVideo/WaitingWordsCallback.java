/*
 * Replaces the activity's waiting-words list with the list parsed from an OK reply, storing
 * whatever parseInfoList returns. A non-OK reply keeps the previous list.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.entity.WaitingWords;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;

class WaitingWordsCallback implements BaseExcutor.StringResultCallback {
    final WaitingChatActivity activity;

    WaitingWordsCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String data) {
        ApiResponse relt = new ApiResponse(data);
        if (relt.isCodeOk()) {
            activity.waitingWords = relt.parseInfoList(WaitingWords.class);
        }
    }
}
