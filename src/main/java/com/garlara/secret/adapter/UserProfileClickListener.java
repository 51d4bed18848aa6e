/*
 * Opens the profile of the circle member whose row was tapped, using that member's user id.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.CloseCircle;

class UserProfileClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final CloseCircle circle;

    UserProfileClickListener(CircleAdapter adapter, CloseCircle circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, circle.getUserId());
    }
}
