/*
 * Request callback for an nvid call: a successful response's chat record is stored as chat type 23
 * under the given cid and current user, then the raw response goes to an optional result callback.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class NvidCallCallback extends BaseExcutor.UCallBack{

    final long cid;
    final BaseExcutor.ResultCallback callback;
    final AVchatExecutor activity;

    NvidCallCallback(AVchatExecutor activity, boolean showLoadingDialog, final long cid, BaseExcutor.ResultCallback callback) {
        // Binds this inner UCallBack to the executor as its enclosing instance.
        activity.super(showLoadingDialog);
        this.activity = activity;
        this.cid = cid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String, or the cast throws ClassCastException.
        handleResponse((String) result);
    }

    @Override
    public void handleResponse(String content) {
        super.handleResponse(content);

        ApiResponse response = new ApiResponse(content);
        if(response.isCodeOk()){
            //入库
            Chat chat = response.parseInfo(Chat.class);
            // A response that parses to no chat is still passed on below.
            if(chat != null){
                chat.setCid(cid);
                chat.setPosterId(UserSession.getCurrentUserId());
                chat.setChatType(23);
                new ChatDao(activity.context).saveChat(chat);
            }
        }

        if(callback != null){
            callback.onResult(content);
        }

    }
}
