/*
 * Loads conversation support info. The string response is parsed, and the adapter's support field
 * is replaced only when the code is ok; a failed code keeps the previous value.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationSupport;

import net.tsz.afinal.http.AjaxCallBack;

class ConversationSupportCallBack extends AjaxCallBack {

    final PosterChatAdapter adapter;

    ConversationSupportCallBack(PosterChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object obj) {
        handleSupport((String) obj);
    }

    public void handleSupport(String content) {
        super.onSuccess(content);
        ApiResponse apiResponse = new ApiResponse(content);
        if (apiResponse.isCodeOk()) {
            this.adapter.support = apiResponse.parseInfo(ConversationSupport.class);
        }
    }


}
