/*
 * On a successful cancel request, marks the secret not supported, lowers its count by one (for
 * example, 4 becomes 3), and restores the plain like icon and count text in the holder captured
 * when the listener was created.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class SupportCancelCallback extends HttpCallback {
    final SupportClickListener parent;

    SupportCancelCallback(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String dataString) {
        super.onSuccessResult(apiResponse, dataString);
        parent.secret.setIsSupported(0);
        parent.secret.setSupportNum(parent.secret.getSupportNum() - 1);
        parent.holder.likeImage.setImageResource(R.drawable.ic_face_zan);
        parent.holder.likeCountText.setText("" + parent.secret.getSupportNum());
    }
}
