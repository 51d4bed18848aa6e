/*
 * Handles taps on the like icon of a nearby-user row. Users with no session, or whose userSetting
 * isn't 1, get the profile prompt dialog instead. Otherwise the adapter's local friend table
 * decides. An existing friend gets a delete confirmation, and its success lowers the shown friend
 * count through FriendCountCallback. Anyone else gets a friend request dialog answered by
 * LikeCallback.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.DatingUser;

class DatingLikeListener implements View.OnClickListener {
    final DatingUserAdapter adapter;
    final DatingUser user;

    DatingLikeListener(DatingUserAdapter datingUserAdapter, DatingUser datingUser) {
        adapter = datingUserAdapter;
        user = datingUser;
    }

    @Override
    public void onClick(View view) {

        if (!UserSession.hasCurrentUser() || UserSession.currentUser.getUserSetting() != 1) {
            DialogUtils.showEditProfileDialog(adapter.context, R.string.prompt_edit_profile);
            return;
        }

        // The session check runs first, so the profile prompt can appear even for a row with no
        // user.
        if (user == null) {
            return;
        }

        String targetUserId = user.getUserId();

        if (adapter.helper.hasFriend(targetUserId)) {
            adapter.likeExecutor.confirmDeleteFriend(targetUserId, new FriendCountCallback(this));
        } else {
            adapter.likeExecutor.showFriendRequestDialog(targetUserId, -102L, new LikeCallback(this));
        }
    }
}
