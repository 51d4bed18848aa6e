/*
 * Opens the photo wall on a one-item list holding the clicked Secret, as HotPhotoClickListener
 * does.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

import java.util.ArrayList;
import java.util.List;

class PhotoTopicClickListener implements View.OnClickListener{

    final Secret secret;
    final ConversationRankHotAdapter adapter;

    PhotoTopicClickListener(ConversationRankHotAdapter adapter,Secret secret){
        this.adapter = adapter;
        this.secret = secret;
    }
    @Override
    public void onClick(View v) {
        List<Secret> secrets = new ArrayList<Secret>();
        // Sets topicType to 1 on the Secret itself, so the change also shows in the adapter's data
        // and not only in the new list.
        secret.setTopicType(1);
        secrets.add(secret);
        adapter.openPhotoWall(0, secrets);
    }
}
