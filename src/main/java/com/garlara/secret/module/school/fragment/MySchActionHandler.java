/*
 * Applies one page of activities to the fragment, keyed by startPage. Page 1 replaces the list,
 * non-empty pages append and advance startPage, and the empty layout shows whenever nothing is
 * loaded. Server and network errors reach the user only when the fragment's pageIndex is 0.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Action;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class MySchActionHandler extends HttpCallback {
    final MySchActionFragment fragment;
    final int page;

    MySchActionHandler(MySchActionFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // A reply for any page other than the expected one is dropped, so a late reply that
        // arrives after a reset does not mix into fresh data.
        if (page == fragment.startPage) {
            List<Action> actions = response.parseInfoList(Action.class);
            if (page == 1) {
                //清空数据
                fragment.actions.clear();
            }
            if (!actions.isEmpty()) {
                fragment.actions.addAll(actions);
                fragment.startPage++;
            }

            if (fragment.actions.isEmpty()) {
                fragment.emptyLayout.show();
            } else {
                fragment.emptyLayout.hide();
            }

            // For example, page 2 with results leaves startPage at 3, which is greater than 2, so
            // the list redraws. An empty page 2 leaves startPage at 2 and skips the redraw.
            if (page == 1 || fragment.startPage > page) {
                //首页，或者有新数据
                fragment.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        fragment.loadActions();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        if (fragment.pageIndex == 0) {
            //弹出提示信息
            fragment.showToast(response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String m) {
        super.onFailure(error, statusCode, m);
        if (fragment.pageIndex == 0) {
            fragment.showNetworkOrServerError();
        }
    }
}
