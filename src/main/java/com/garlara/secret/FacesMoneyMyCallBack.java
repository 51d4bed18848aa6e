/*
 * Reads the user's coin summary from the server reply, stores it on FacesMoneyMyActivity and shows
 * its coin count in myFacesMoneyText.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyMy;

class FacesMoneyMyCallBack extends IlunActivity.UCallBack {
    final FacesMoneyMyActivity activity;

    FacesMoneyMyCallBack(FacesMoneyMyActivity facesMoneyMyActivity, boolean z) {
        facesMoneyMyActivity.super(z);
        activity = facesMoneyMyActivity;
    }

    @Override
    public void onSuccess(Object object) {
        handleSuccess((String) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiResponse = new ApiResponse(s);
        if (apiResponse.isCodeOk()) {
            // facesMoneyInfo is overwritten with the parse result even when that result is null.
            // The text is updated only for a non-null result, so a null result keeps the old text.
            activity.facesMoneyInfo = apiResponse.parseInfo(FacesMoneyMy.class);
            if (activity.facesMoneyInfo != null) {
                // Prefixing "" turns the count into text; an int passed straight to setText would
                // be read as a string resource id.
                activity.myFacesMoneyText.setText("" + activity.facesMoneyInfo.getCoinsnum());
            }
        }

    }
}
