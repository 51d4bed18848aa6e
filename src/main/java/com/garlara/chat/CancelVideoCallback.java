/*
 * Handles the reply to ShortVideoChatBuilder's hang-up request. It parses the body and toasts its
 * code message for every code except 3001, which passes silently, then logs.
 */
package com.garlara.chat;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class CancelVideoCallback extends AjaxCallBack {
    final ShortVideoChatBuilder owner;

    CancelVideoCallback(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The body is cast to String, so a result of any other type throws ClassCastException
        // before anything is shown.
        handleCancelResult((String) o);
    }

    public void handleCancelResult(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        if (response.getCode() != 3001) {
            owner.showToast(response.getCodeMsg());
        }
        Log.d("ShortVideoChatBuilder", "请求取消视频成功");
    }

}
