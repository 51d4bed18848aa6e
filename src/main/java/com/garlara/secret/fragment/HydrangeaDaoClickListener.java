package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;

/**
 * From the "we are now ..." window the user goes to the profile of the one the hydrangea joined.
 */
class HydrangeaDaoClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final String userId;

    HydrangeaDaoClickListener(ChatFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissXiuQiuQiangDaoWindow();
        Navigator.openUserProfile(fragment.activity14, userId);
    }
}
