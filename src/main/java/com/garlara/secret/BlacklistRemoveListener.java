/*
 * Dialog confirm handler that removes one friend from the blacklist, and only when the activity
 * reports a network connection. A child ID of 0 sends the friend ID; otherwise the cid and child
 * ID pair is sent. The row is then dropped locally without waiting for a response.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.Friend;

class BlacklistRemoveListener implements DialogInterface.OnClickListener {
    final BlacklistActivity activity;
    final int position;

    BlacklistRemoveListener(BlacklistActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.loadNetworkConnected()) {
            Friend friend = activity.friends.get(position);
            if (friend != null) {
                if (0 == friend.getChildId()) {
                    activity.executor.removeFromBlacklist(friend.getFriendId(), 1);
                } else {
                    activity.executor.removeFromBlacklist(friend.getCid(), friend.getChildId(), 1);
                }
                activity.friends.remove(position);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
