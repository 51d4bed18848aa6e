/*
 * Opens the user's profile from the avatar, but only when hasMask is 0. For any other value the
 * tap does nothing.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.MyRelationship;

class UserAvatarClickListener implements View.OnClickListener {

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    UserAvatarClickListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View v) {
        if (relationship.getHasMask() == 0) {
            Navigator.openUserProfileSeek(adapter.context, relationship.getUserId() + "");
        }
    }
}
