/*
 * Request callback for a hang-up: on a successful response it stores the returned chat record with
 * a chat type chosen by the hang-up type, then hands the raw response to an optional result
 * callback.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class HangupCallback extends BaseExcutor.UCallBack{

    final long cid;
    final BaseExcutor.ResultCallback callback;
    final int type;
    final AVchatExecutor activity;

    HangupCallback(AVchatExecutor activity, boolean showLoadingDialog, int type, final long cid, BaseExcutor.ResultCallback callback) {
        // Qualified superclass constructor call: UCallBack is an inner class, so the executor
        // becomes its enclosing instance.
        activity.super(showLoadingDialog);
        this.activity = activity;
        this.type = type;
        this.cid = cid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    @Override
    public void handleResponse(String content) {
        super.handleResponse(content);

        ApiResponse response = new ApiResponse(content);
        if(response.isCodeOk()){
            //入库
            Chat chat = response.parseInfo(Chat.class);
            // Type 2 saves nothing; type 0 and any unlisted type give chat type 22, type 1 gives
            // 21, and type 3 keeps the parsed value.
            if(chat != null && type != 2){
                chat.setCid(cid);
                chat.setPosterId(UserSession.getCurrentUserId());
                switch (type){
                    case 0:
                        chat.setChatType(22);
                        break;
                    case 1:
                        chat.setChatType(21);
                        break;
                    case 3:
                        break;
                    default:
                        chat.setChatType(22);
                        break;
                }
                new ChatDao(activity.context).saveChat(chat);
            }
        }

        // Reached whether or not the response code was ok, so the caller always receives the raw
        // content.
        if(callback != null){
            callback.onResult(content);
        }

    }
}
