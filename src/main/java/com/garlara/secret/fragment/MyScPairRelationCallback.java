/*
 * Callback for a friend request sent from a schoolmate row. An OK response sets that schoolmate's
 * isRequest to 1 and redraws the adapter; other codes change nothing.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class MyScPairRelationCallback extends AjaxCallBack {

    final MyScPairItemClickListener parent;

    MyScPairRelationCallback(MyScPairItemClickListener parentListener) {
        parent = parentListener;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String body) {
        // Forwards to AjaxCallBack.onSuccess first so the base class still receives the raw body.
        super.onSuccess(body);
        ApiResponse response = new ApiResponse(body);
        if (response.isCodeOk()) {
            parent.schoolmate.setIsRequest(1);
            parent.adapter.notifyDataSetChanged();
        }
    }
}
