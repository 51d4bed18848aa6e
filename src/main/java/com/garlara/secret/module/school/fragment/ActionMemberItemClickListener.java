/*
 * Opens the profile of the tapped member while the fragment's activity is still alive, mapping the
 * list position onto the fragment's members list.
 */
package com.garlara.secret.module.school.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;

class ActionMemberItemClickListener implements AdapterView.OnItemClickListener {
    final ActionMemberFragment fragment;

    ActionMemberItemClickListener(ActionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isDestroyed()) {
            // List positions run one ahead of members indices, so position n shows members element
            // n - 1.
            if (fragment.members.size() >= position) {
                Navigator.openUserProfile(activity, fragment.members.get(position - 1).getUserId());
            }
        }
    }
}
