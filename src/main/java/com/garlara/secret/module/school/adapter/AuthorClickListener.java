/*
 * Opens the profile of a secret's owner when the avatar is tapped. SecretListAdapter.getView
 * attaches a fresh instance on every bind, so the captured secret matches the row being shown.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Secret;

class AuthorClickListener implements View.OnClickListener {

    final SecretListAdapter adapter;

    final Secret secret;

    AuthorClickListener(SecretListAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, secret.getOwnerId());
    }
}
