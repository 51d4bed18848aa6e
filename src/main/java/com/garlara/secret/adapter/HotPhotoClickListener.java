/*
 * Opens the photo wall on a one-item list holding the clicked Secret, starting at index 0.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

import java.util.ArrayList;
import java.util.List;

class HotPhotoClickListener implements View.OnClickListener {

    final Secret secret;
    final ConversationRankHotAdapter adapter;

    HotPhotoClickListener(ConversationRankHotAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        // A new ArrayList keeps the adapter's own list out of the intent and satisfies the
        // Serializable cast in openPhotoWall.
        List<Secret> secrets = new ArrayList<Secret>();
        secrets.add(secret);
        adapter.openPhotoWall(0, secrets);
    }
}
