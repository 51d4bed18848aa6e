/*
 * Links a recommended schoolmate row to the friend request flow. The user id goes to the dialog as
 * decimal text along with the cid. The callback created here reads this listener's adapter and
 * schoolmate once the server replies.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.FriendContactsExecutor;

/**
 * Shows the friend request dialog; the schoolmate is kept so the item can be removed on success.
 */
class RecommendMateFollowClickListener implements View.OnClickListener {
    final FrontActivity.RecommendMateAdapter adapter;
    final Schoolmate schoolmate;
    final int position;

    RecommendMateFollowClickListener(FrontActivity.RecommendMateAdapter adapter, Schoolmate schoolmate, int position) {
        this.adapter = adapter;
        this.schoolmate = schoolmate;
        this.position = position;
    }

    /**
     * A new executor and callback are created on every tap.
     */
    @Override
    public void onClick(View view) {
        (new FriendContactsExecutor(this.adapter.frontActivity.activity)).showFriendRequestDialog((new
                StringBuilder()).append(schoolmate.getUserId()).toString(), schoolmate.getCid(), new
                RecommendMateFollowCallback(this));
    }
}
