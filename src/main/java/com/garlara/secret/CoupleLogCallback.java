/*
 * Fills the couple interaction screen from the log reply: it sets the lovely count text, then adds
 * and animates views for the returned log list.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CoupleLog;

import java.util.List;

class CoupleLogCallback extends IlunActivity.UCallBack {
    final CoupleInteractActivity activity;

    CoupleLogCallback(CoupleInteractActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse data = new ApiResponse(response);
        if (data.hasCode()) {
            CoupleLog coupleLog = data.parseInfo(CoupleLog.class);
            if (coupleLog != null) {
                // Prefixing "" forces the String overload of setText whatever type getLovelyNum
                // returns.
                activity.daytimeText.setText("" + coupleLog.getLovelyNum());
                List<CoupleLog.CoupleLogDetail> logs = coupleLog.getContent();
                // Views are added before they are animated, and only when isCorrect accepts the
                // list; a null parse skips even the count.
                if (activity.isCorrect(logs)) {
                    activity.addLogViews(logs);
                    activity.animateLogViews(logs);
                }
            }
        }
    }
}
