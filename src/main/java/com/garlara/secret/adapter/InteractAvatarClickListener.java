/*
 * Click handler for an interaction row's avatar that opens that user's profile through Navigator
 * with the owning adapter's context, only when the log's mask flag is 0.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.api.Navigator;

class InteractAvatarClickListener implements View.OnClickListener {

    final InteractAdapter owner;
    final TopicLog log;

    InteractAvatarClickListener(InteractAdapter owner, TopicLog log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void onClick(View view) {
        // A nonzero mask value leaves the click with no effect.
        if (log.getHasMask()==0){
            Navigator.openUserProfileSeek(owner.context, log.getUserID());
        }
    }
}
