/*
 * On a successful unsupport request, clears the supported flag on the detail secret and lowers its
 * local support count by one. It then restores the default like icon and sets the count text from
 * the lowered value.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class UnsupportCallback extends HttpCallback {

    final ToutiaoDetailActivity activity;

    UnsupportCallback(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        activity.secret.setIsSupported(0);
        activity.secret.setSupportNum(activity.secret.getSupportNum() - 1);
        activity.likeIcon.setImageResource(R.drawable.ic_diary_detail_face);
        activity.likeCountView.setText("" + activity.secret.getSupportNum());
    }
}
