/*
 * Handles a tap on a score log's avatar by opening the rater's profile through Navigator. It does
 * so only when the log's user id differs from the signed-in user's id, so tapping your own entry
 * does nothing.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceScoreLog;

class FaceScoreLogClickListener implements View.OnClickListener {
    final FaceScoreLogAdapter adapter;
    final FaceScoreLog log;

    FaceScoreLogClickListener(FaceScoreLogAdapter faceScoreLogAdapter, FaceScoreLog faceScoreLog) {
        adapter = faceScoreLogAdapter;
        log = faceScoreLog;
    }

    @Override
    public void onClick(View v) {
        String userId = UserSession.getCurrentUserId();
        if(!userId.equals(log.getUserId())){
            Navigator.openUserProfileSeek(adapter.context, log.getUserId());
        }
    }
}
