/*
 * On a successful request, passes the reply to the base AjaxCallBack and logs a fixed message
 * under the activity's tag. The content of the reply is not read.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.AppLogger;

import net.tsz.afinal.http.AjaxCallBack;

class IntimacySendCallback extends AjaxCallBack {
    final WaitingChatActivity activity;

    IntimacySendCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onIntimacySent((String) o);
    }

    /**
     * 亲密关系已经成功发送
     */
    public void onIntimacySent(String obj) {
        super.onSuccess(obj);
        AppLogger.log(activity.tag, "\u4eb2\u5bc6\u5173\u7cfb\u5df2\u7ecf\u6210\u529f\u53d1\u9001");

    }
}
