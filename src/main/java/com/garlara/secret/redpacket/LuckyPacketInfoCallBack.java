/*
 * Shows the amount and greeting of a lucky packet on LuckyPacketActivity once the server returns a
 * success code. Both fields are read from the reply's info, and if either is empty neither view
 * changes. For moneyType 2, an amount without a decimal point gets ".0" appended, so "5" is shown
 * as "5.0" while "5.25" stays as it is.
 */
package com.garlara.secret.redpacket;

import android.text.TextUtils;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class LuckyPacketInfoCallBack extends IlunActivity.UCallBack {
    final LuckyPacketActivity activity;

    LuckyPacketInfoCallBack(LuckyPacketActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            s = apiresponse.getString("luckyMoney", apiresponse.getInfo());
            String greetings = apiresponse.getString("greetings", apiresponse.getInfo());
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(greetings)) {
                // cash packets always show a decimal part
                if (activity.moneyType == 2 && !s.contains(".")) {
                    s = (new StringBuilder(String.valueOf(s))).append(".0").toString();
                }
                activity.moneyView.setText(s);
                activity.packetName.setText(greetings);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
