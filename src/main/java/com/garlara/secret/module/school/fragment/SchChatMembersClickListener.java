package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;

/**
 * Opens the profile of the tapped chat member, skipping the tap once the activity is gone or
 * destroyed.
 */
class SchChatMembersClickListener implements AdapterView.OnItemClickListener {
    final SchChatMembersFragment fragment;

    SchChatMembersClickListener(SchChatMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (fragment.searchResults.size() >= position) {
                // Positions run one ahead of the shown rows (searchResults, which holds all members
                // when no keyword is typed), so the row at position sits at index position - 1.
                Navigator.openUserProfile(activity, fragment.searchResults.get(position - 1).getUserId());
            }
        }
    }
}
