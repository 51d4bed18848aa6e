/*
 * Opens the photo wall for a single secret when its comment area is tapped. getView attaches it to
 * commentLayout, and like PhotoImageClickListener it passes a one-element list with index 0.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

import java.util.ArrayList;
import java.util.List;

class PhotoWallClickListener implements View.OnClickListener {

    final SecretListAdapter adapter;

    final Secret secret;

    PhotoWallClickListener(SecretListAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        List<Secret> datas = new ArrayList<Secret>();
        datas.add(secret);
        adapter.openPhotoWall(0, datas);
    }
}
