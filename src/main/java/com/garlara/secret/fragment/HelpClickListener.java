/*
 * Click handler that opens the default recommend screen through Navigator, using the friends
 * fragment's activity.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;

class HelpClickListener implements View.OnClickListener {

    final ChatFriendsFragment fragment;

    HelpClickListener(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openRecommendDefault(fragment.activity);
    }
}
