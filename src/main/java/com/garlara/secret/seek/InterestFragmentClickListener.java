/*
 * Opens the user card screen through Navigator, using the InterestFragment's context, when the
 * bound view is clicked.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.api.Navigator;

class InterestFragmentClickListener implements View.OnClickListener {
    final InterestFragment fragment;

    InterestFragmentClickListener(InterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        Navigator.openUserCard(fragment.context);
    }
}
