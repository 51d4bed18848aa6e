package com.garlara.secret.fragment;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.GroupSearchActivity;

/**
 * "More" under the recommended groups opens the group search, which lists the groups to join.
 */
class GroupConversationClickListener implements View.OnClickListener {

    final GroupConversationListFragment owner;

    GroupConversationClickListener(GroupConversationListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, GroupSearchActivity.class));
    }
}
