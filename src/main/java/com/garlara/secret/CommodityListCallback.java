/*
 * Fills FaceCoinChargeHomeActivity's commodity list from a server reply, replacing its contents
 * and refreshing the adapter.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DiamondCommodity;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class CommodityListCallback implements BaseExcutor.ResultCallback<String> {

    final FaceCoinChargeHomeActivity activity;

    CommodityListCallback(FaceCoinChargeHomeActivity faceCoinChargeHomeActivity) {
        activity = faceCoinChargeHomeActivity;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(DiamondCommodity.class);
            // Only a code-ok reply whose list passes isCorrect replaces the data; otherwise the
            // old list stays and the user sees nothing. Clearing first prevents duplicates when
            // the list is reloaded.
            if (activity.isCorrect(list)) {
                activity.commodities.clear();
                activity.commodities.addAll(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
