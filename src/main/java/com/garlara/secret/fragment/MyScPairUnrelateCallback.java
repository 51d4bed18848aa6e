package com.garlara.secret.fragment;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Removes a schoolmate row after ending the relation.
 */
class MyScPairUnrelateCallback extends AjaxCallBack {

    final MyScPairFragment.SchoolmateAdapter adapter;
    final int position;

    MyScPairUnrelateCallback(MyScPairFragment.SchoolmateAdapter adapterRef, int pos) {
        adapter = adapterRef;
        position = pos;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String body) {
        super.onSuccess(body);
        adapter.toast("结束关系成功");
        // Removes by stored position, so the list must not have shifted since the callback was
        // made.
        adapter.datas.remove(position);
        adapter.notifyDataSetChanged();
    }
}
