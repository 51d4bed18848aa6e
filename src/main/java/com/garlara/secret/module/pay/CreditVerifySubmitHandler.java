package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.util.HttpHandler;

/**
 * Runs after the first submit succeeds and then starts the credit verification request.
 */
class CreditVerifySubmitHandler extends HttpHandler {
    final UserIdentifyActivity activity;
    final long millisecond;

    CreditVerifySubmitHandler(UserIdentifyActivity activity, long millisecond) {
        this.activity = activity;
        this.millisecond = millisecond;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // The verification request reuses the millisecond value captured when this handler was
        // made, with the current form fields, sent in the POST body rather than the URL.
        HttpRequestBuilder.create().addParam("realName", activity.nameInput.getText().toString()).addParam("mobile", activity.phoneView.getText().toString()).addParam("idcard", activity.idNumberInput.getText().toString()).addParam("millisecond", Long.valueOf(millisecond)).executePost(ApiUrls.verifyCreditAntifraud, new CreditVerifyResultHandler(this));
    }
}
