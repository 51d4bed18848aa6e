/*
 * Opens the forward screen for a photo. The URI is built by ForwardUris from code 100, the image
 * URL and a null third argument.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.UserPhoto;

class PhotoShareClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final UserPhoto photo;

    PhotoShareClickListener(CircleAdapter adapter, UserPhoto photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        String url = ForwardUris.buildForwardUri(
                100, photo.getImgUrl(), null);
        Navigator.openForward(adapter.context, url);
    }
}
