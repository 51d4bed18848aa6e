package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

/**
 * On success, takes the like off a photo, video or music post and shows it as not liked.
 */
class SecretListSupportCancelCallback extends HttpCallback {
    final SecretListAdapter.SupportClickListener parent;

    SecretListSupportCancelCallback(SecretListAdapter.SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String dataString) {
        super.onSuccessResult(apiResponse, dataString);
        parent.secret.setIsSupported(0);
        parent.secret.setSupportNum(parent.secret.getSupportNum() - 1);
        parent.supportIcon.setImageResource(R.drawable.ic_face_zan);
        parent.supportCountView.setText("" + parent.secret.getSupportNum());
    }
}
