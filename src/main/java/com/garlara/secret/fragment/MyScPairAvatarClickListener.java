/*
 * Opens the profile of the schoolmate whose avatar was tapped, passing the user id as a String
 * with the adapter's context.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Schoolmate;

class MyScPairAvatarClickListener implements View.OnClickListener {

    final MyScPairFragment.SchoolmateAdapter owner;
    final Schoolmate schoolmate;

    MyScPairAvatarClickListener(MyScPairFragment.SchoolmateAdapter adapter, Schoolmate sm) {
        owner = adapter;
        schoolmate = sm;
    }

    @Override
    public void onClick(View v) {
        // Ids of 0 or below are skipped, so tapping a row without a user id does nothing.
        if (schoolmate.getUserId() > 0) {
            Navigator.openUserProfile(owner.context, schoolmate.getUserId() + "");
        }
    }
}
