/*
 * Opens the profile of a collection entry's user when the avatar is tapped, using the owning
 * CollectAdapter's context to navigate.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.CloseCollect;

class ProfileClickListener implements View.OnClickListener {

    final CloseCollect collect;
    final CollectAdapter adapter;

    ProfileClickListener(CollectAdapter adapter, CloseCollect collect) {

        this.adapter = adapter;
        this.collect = collect;

    }

    @Override
    public void onClick(View view) {

        Navigator.openUserProfile(adapter.context, collect.getUserId());
    }
}
