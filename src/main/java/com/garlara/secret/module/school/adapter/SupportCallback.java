/*
 * On a successful support request, marks the secret supported, raises its count by one (for
 * example, 3 becomes 4), and updates the like icon and count text in the holder captured when the
 * listener was created.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class SupportCallback extends HttpCallback {
    final SupportClickListener parent;

    SupportCallback(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String dataString) {
        super.onSuccessResult(apiResponse, dataString);
        parent.secret.setIsSupported(1);
        parent.secret.setSupportNum(parent.secret.getSupportNum() + 1);
        parent.holder.likeImage.setImageResource(R.drawable.ic_album_zan_press);
        parent.holder.likeCountText.setText("" + parent.secret.getSupportNum());
    }
}
