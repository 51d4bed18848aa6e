/*
 * Opens the user card screen through Navigator, with NearFragment's context, when the bound view
 * is clicked.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.api.Navigator;

class NearShareClickListener implements View.OnClickListener {
    final NearFragment fragment;

    NearShareClickListener(NearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        Navigator.openUserCard(fragment.context);
    }
}
