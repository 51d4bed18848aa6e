/*
 * Pages in the list of users who follow the current user. Each OK response with a non-empty list
 * advances the owner's startPage, appends the rows to collectList and shows the new total in the
 * header. An empty page or an error code only raises a toast. onSuccess casts the raw body to a
 * String and forwards it.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CloseCollect;

import java.util.List;

class CollectCheckCallback extends IlunFragment.UCallBack {

    final CollectCheckFragment owner;

    CollectCheckCallback(CollectCheckFragment ownerFragment, boolean showLoading) {
        // Qualified superclass construction binds this UCallBack, an inner class of IlunFragment,
        // to the owning fragment instance.
        ownerFragment.super(showLoading);
        owner = ownerFragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse apiResponse = new ApiResponse(rawResponse);
        if (apiResponse.isCodeOk()) {
            List<CloseCollect> loadedList = apiResponse.parseInfoList(CloseCollect.class);
            if (owner.isNotEmptyList(loadedList)) {
                // startPage only advances when rows arrived, so an empty page is asked for again
                // next time.
                owner.startPage++;
                owner.collectList.addAll(loadedList);
                // The count covers every row held so far, e.g. two pages of 10 show 20.
                owner.numView.setText("谁关注我(" + owner.collectList.size() + ")");
                owner.collectAdapter.notifyDataSetChanged();
            } else {
                owner.showToastWithContext(owner.activity, "无更多数据");
            }
        } else {
            owner.showToastWithContext(owner.activity, apiResponse.getCodeMsg());
        }
    }
}
