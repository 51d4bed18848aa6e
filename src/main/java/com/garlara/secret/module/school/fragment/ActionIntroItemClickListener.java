/*
 * Opens the profile of the member tapped in ActionIntroFragment, finding the member by the row's
 * position in the action's member list.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.ActionMember;

import java.util.List;

class ActionIntroItemClickListener implements AdapterView.OnItemClickListener {
    final ActionIntroFragment fragment;

    ActionIntroItemClickListener(ActionIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        List<ActionMember> members = fragment.action.getMemberList();
        // Taps on rows past the end of the list do nothing, and so do taps when the action has no
        // member list.
        if (members != null && position < members.size()) {

            ActionMember am = members.get(position);
            Navigator.openUserProfile(fragment.getContext(),am.getUserId());
        }
    }

}
