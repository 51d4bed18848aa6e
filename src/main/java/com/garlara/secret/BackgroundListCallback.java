/*
 * Loads the background list for BackgroudExchangeActivity. On an OK code it replaces the
 * activity's list with the parsed items, even when the parse gives null. When the new list has
 * items, it selects the one at the activity's current position and updates the price view.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Backgroud;

class BackgroundListCallback extends IlunActivity.UCallBack {
    final BackgroudExchangeActivity activity;

    BackgroundListCallback(BackgroudExchangeActivity activity, boolean isShowProgressDialog) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            activity.backgroudList = response.parseInfoList(Backgroud.class);
            if (activity.backgroudList != null && activity.backgroudList.size() > 0) {
                // The activity's existing position is used as the index, so it must be below the
                // new list's size.
                activity.current = activity.backgroudList.get(activity.position);
                activity.updatePriceView();
            }
        }
    }
}
