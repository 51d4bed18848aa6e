/*
 * On a successful support request, marks the detail secret as supported, raises its support count
 * by one, and shows the pressed like icon with the new count. The count is changed locally and is
 * not read back from the response.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class SupportCallback extends HttpCallback {

    final ToutiaoDetailActivity activity;

    SupportCallback(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        activity.secret.setIsSupported(1);
        activity.secret.setSupportNum(activity.secret.getSupportNum() + 1);
        activity.likeIcon.setImageResource(R.drawable.ic_album_zan_press);
        activity.likeCountView.setText("" + activity.secret.getSupportNum());
    }
}
