/*
 * Opens the profile of the secret's owner when the avatar at the top of a row is tapped, using the
 * owner id held by the secret bound to that row.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Secret;

class OwnerClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;

    OwnerClickListener(ToutiaoAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, secret.getOwnerId());
    }
}
