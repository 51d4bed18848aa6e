package com.garlara.secret.fragment;

import com.garlara.secret.entity.Schoolmate;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Removes a schoolmate row after ending the relation.
 */
class MyScPairUnrelateCallback extends AjaxCallBack {

    final MyScPairFragment.SchoolmateAdapter adapter;
    final Schoolmate schoolmate;

    MyScPairUnrelateCallback(MyScPairFragment.SchoolmateAdapter adapterRef, Schoolmate sm) {
        adapter = adapterRef;
        schoolmate = sm;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String body) {
        super.onSuccess(body);
        adapter.toast("结束关系成功");
        // Removes the schoolmate itself, so a list that has shifted since the callback was made
        // still loses the right row.
        adapter.datas.remove(schoolmate);
        adapter.notifyDataSetChanged();
    }
}
