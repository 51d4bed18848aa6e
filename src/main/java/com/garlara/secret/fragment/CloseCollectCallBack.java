/*
 * Handles the list response for CollectCheckFragment. The JSON is wrapped in an ApiResponse and
 * refreshHandler is signalled first. On an OK code, a non-empty CloseCollect list replaces
 * collectList, advances startPage and updates the count label and adapter; an empty list shows the
 * empty layout instead. A network failure also signals refreshHandler, so that handler hears back
 * on every outcome.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CloseCollect;

import java.util.List;

class CloseCollectCallBack extends IlunFragment.UCallBack {
    private final CollectCheckFragment fragment;

    CloseCollectCallBack(CollectCheckFragment fragment, boolean b) {
        // fragment.super(b) runs the UCallBack constructor as an inner class of the given
        // fragment, passing the flag through unchanged.
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleSuccess(str);
    }

    @Override
    public void handleSuccess(String str) {
        super.handleSuccess(str);
        ApiResponse response = new ApiResponse(str);
        // Sent before the code is checked, so the refresh handler also runs for error codes and
        // code 8367.
        fragment.refreshHandler.sendEmptyMessage(0);
        if (response.isCodeOk()) {
            List<CloseCollect> collects = response
                    .parseInfoList(CloseCollect.class);
            if (fragment.isNotEmptyList(collects)) {
                // startPage rises by one for each non-empty page, e.g. from 1 to 2. The list
                // itself is cleared and refilled rather than appended.
                fragment.startPage = fragment.startPage + 1;
                fragment.showView(fragment.contentLayout);
                fragment.emptyLayout.hide();
                fragment.collectList.clear();
                fragment.collectList.addAll(collects);
                // The label is the fixed prefix followed by the count in parentheses, e.g. three
                // items end in (3).
                fragment.numView.setText("谁关注我(" + fragment.collectList.size()
                        + ")");
                fragment.collectAdapter.notifyDataSetChanged();
            } else {
                fragment.hideView(fragment.contentLayout);
                fragment.emptyLayout.show();
            }
        } else if (response.getCode() == 8367) {
            fragment.loadConfig();
        } else {
            fragment.showToastWithContext(fragment.activity,
                    response.getCodeMsg());
            fragment.emptyLayout.show();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
