package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

/**
 * On success, counts the like on a photo, video or music post and shows it as liked.
 */
class SecretListSupportCallback extends HttpCallback {
    final SecretListAdapter.SupportClickListener parent;

    SecretListSupportCallback(SecretListAdapter.SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String dataString) {
        super.onSuccessResult(apiResponse, dataString);
        parent.secret.setIsSupported(1);
        parent.secret.setSupportNum(parent.secret.getSupportNum() + 1);
        parent.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
        parent.supportCountView.setText("" + parent.secret.getSupportNum());
    }
}
