/*
 * Sends a chat request for the user of one CoupleRankTop entry through the adapter's
 * ConversationExecutor when the bound view is clicked.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.CoupleRankTop;

class CoupleRankClickListener implements View.OnClickListener{

    final CoupleRankTop top;
    final CoupleRankTopAdapter adapter;

    CoupleRankClickListener(CoupleRankTopAdapter adapter,CoupleRankTop top){
        this.adapter = adapter;
        this.top = top;
    }

    @Override
    public void onClick(View v) {
        // The numeric user ID becomes a String by concatenation; the other arguments are fixed
        // values.
        adapter.messageSender.requestChatUser(top.getUserId() + "", top.getCid(), 3,
                3, 1, null);
    }
}
