/*
 * Loads the pay screen's data from one reply: a commodity list that replaces the shown items, and
 * a diamond count parsed from the same response that updates the balance text.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DiamondCommodity;
import com.garlara.secret.entity.DimonCount;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class DiamondPayDataCallback implements BaseExcutor.ResultCallback<String> {

    final FaceCoinPayActivity activity;

    DiamondPayDataCallback(FaceCoinPayActivity i) {
        activity = i;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        // Both parts are read only on a code-ok reply; a non-ok reply changes nothing.
        if (apiresponse.isCodeOk()) {
            List list = (List) apiresponse.parseInfoList(DiamondCommodity.class);
            if (activity.isCorrect(list)) {
                activity.commodities.clear();
                activity.commodities.addAll(list);
                activity.adapter.notifyDataSetChanged();
            }
            // The count is parsed separately, so the balance updates even when isCorrect rejects
            // the commodity list; a null result leaves the balance untouched.
            DimonCount dimoncount = (DimonCount) apiresponse.parseInfo2(DimonCount.class);
            if (dimoncount != null) {
                activity.selectedIndex = dimoncount.getDiamondNum();
                activity.balanceText.setText(String.valueOf(dimoncount.getDiamondNum()));
            }
        }
    }
}
