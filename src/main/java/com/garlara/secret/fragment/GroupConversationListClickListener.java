/*
 * On any click it calls the static ImageUtils.changeHomeBody(3) and then
 * ActivityStack.setRecommendTab(1); no fragment state is read or changed.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;

class GroupConversationListClickListener implements View.OnClickListener {

    final GroupConversationListFragment owner;

    GroupConversationListClickListener(GroupConversationListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.changeHomeBody(3);
        ActivityStack.setRecommendTab(1);
    }
}
