/*
 * Refreshes one pager page after its HTTP request succeeds. The reply is parsed twice, as a
 * PhotoWallDetail and as a Secret. Only when both parse is the detail attached to the secret. That
 * secret then replaces the list entry at the stored position, becomes the current secret if that
 * position is showing, and has its music view rebound in the stored item view.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

class SecretRefreshHandler extends HttpHandler {

    final PhotoWallShowActivity.SecretPagerAdapter adapter;
    final int position;
    final View itemView;

    SecretRefreshHandler(PhotoWallShowActivity.SecretPagerAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        PhotoWallDetail photoDetail = response.parseInfo(PhotoWallDetail.class);
        Secret secret = response.parseInfo(Secret.class);

        if (secret != null && photoDetail != null) {
            secret.setDetail(photoDetail);

            // Removing and inserting at the same index keeps the list size and every other entry's
            // index unchanged.
            this.adapter.activity.secrets.remove(this.position);
            this.adapter.activity.secrets.add(this.position, secret);

            if (this.adapter.activity.currentPosition == this.position) this.adapter.activity.currentSecret = this.adapter.activity.secrets.get(this.position);

            this.adapter.bindMusicView(secret.getSongEntity(), itemView, secret, this.position);
        }
    }
}
