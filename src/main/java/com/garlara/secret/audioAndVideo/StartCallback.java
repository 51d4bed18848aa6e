/*
 * Once the token request returns, connects the activity to the channel. The reply string is not
 * read.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class StartCallback implements BaseExcutor.ResultCallback<String> {
    final WaitingChatActivity activity;

    StartCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
        // 获取token完毕连接服务
        activity.connectChannel();
    }
}
