/*
 * Opens the photo wall for just the tapped secret's picture, passing openPhotoWall a one-element
 * list with start index 0.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

import java.util.ArrayList;
import java.util.List;

class PhotoImageClickListener implements View.OnClickListener {
    final SecretListAdapter adapter;

    final Secret secret;

    PhotoImageClickListener(SecretListAdapter adapter, Secret secret) {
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
