/*
 * Result handler for setting a schoolmate's remark name. Success toasts, stores the nickname on
 * the schoolmate and redraws the list. A server error toasts its message, and a network failure
 * calls internetError. The new name is written locally only after the server accepts it.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.util.HttpCallback;

class MyScPairNicknameCallback extends HttpCallback {

    final MyScPairFragment.SchoolmateAdapter adapter;
    final Schoolmate schoolmate;
    final String nickname;

    MyScPairNicknameCallback(MyScPairFragment.SchoolmateAdapter adapterRef, Schoolmate sm, String newNickname) {
        adapter = adapterRef;
        schoolmate = sm;
        nickname = newNickname;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String rawResponse) {
        super.onSuccessResult(response, rawResponse);
        adapter.toast("修改成功");
        schoolmate.setNickname(nickname);
        adapter.notifyDataSetChanged();
    }

    // Retry the same request after logging in again
    @Override
    public void onReLogin() {
        // Sends setRemark again with the same schoolmate and nickname; super.onReLogin is not
        // called.
        adapter.setRemark(schoolmate, nickname);
    }

    @Override
    public void onServerError(ApiResponse response, String rawResponse) {
        adapter.toast(response.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        adapter.internetError();
    }
}
