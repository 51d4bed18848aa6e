/*
 * Loads the couple ranking for the fragment. On an OK reply the ranking list is replaced by the
 * parsed entries, and the empty layout is shown or hidden by whether any arrived. Failures and
 * non-OK replies keep the old list, and every path ends the pull.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CoupleRankCP;

import java.util.List;

class LongCPLoadCallback extends IlunFragment.UCallBack {

    final LongCPFragment fragment;

    LongCPLoadCallback(LongCPFragment fragment, boolean showToast) {
        fragment.super(showToast);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String stringOfPojo) {
        super.handleSuccess(stringOfPojo);
        fragment.refreshView.onRefreshComplete();
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            List<CoupleRankCP> cps = payload.parseInfoList(CoupleRankCP.class);
            // Clearing and then adding replaces the ranking in place, keeping the same list
            // object, so references held elsewhere see the new rows.
            fragment.rankList.clear();
            fragment.rankList.addAll(cps);
            fragment.rankAdapter.notifyDataSetChanged();
            // An empty reply shows the empty layout over a cleared list; any entry hides it.
            if (cps.size() == 0) {
                fragment.emptyLayout.show();
            } else {
                fragment.emptyLayout.hide();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.refreshView.onRefreshComplete();
    }

}
