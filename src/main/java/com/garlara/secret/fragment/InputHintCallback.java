/*
 * Handles a reply that decides whether the user may post. An ok code sets an inviting hint and the
 * normal rounded background on the editor; any other code sets a busy hint and the red-border
 * background.
 */
package com.garlara.secret.fragment;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.api.ApiResponse;

class InputHintCallback extends AjaxCallBack {
        InputHintCallback(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object t) {
            handleResponse((String) t);
        }

        public void handleResponse(String json) {
            // Passes the reply to AjaxCallBack.onSuccess before acting on it.
            super.onSuccess(json);
            ApiResponse response = new ApiResponse(json);
            if (response.isCodeOk()) {
                fragment.contentEdit.setHint("可以发言啦，快点发送吧！");
                fragment.editorText.setBackgroundDrawable(fragment.connerBackground);
                return;
            }
            fragment.contentEdit.setHint("发言爆满，请稍后！");
            fragment.editorText.setBackgroundDrawable(fragment.redBorderBackground);
        }
    
final ChatFragment fragment;
}
