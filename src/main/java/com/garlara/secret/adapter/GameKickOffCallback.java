/*
 * Receives the server reply to a kick-off request; only when the response code is OK does it
 * remove the kicked user from the prepare adapter's list and refresh that list.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GameKickOffCallback implements BaseExcutor.ResultCallback<String> {
    final GameKickOffClickListener listener;

    GameKickOffCallback(GameKickOffClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        if (!new ApiResponse(result).isCodeOk()) {
            return;
        }
        this.listener.adapter.datas.remove(this.listener.user);
        this.listener.adapter.notifyDataSetChanged();
    }
}
