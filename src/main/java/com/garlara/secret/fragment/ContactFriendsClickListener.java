/*
 * Click listener that starts the fragment's contactHelper; it uses nothing from the clicked view.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ContactFriendsClickListener implements View.OnClickListener {
  final ContactFriendsFragment fragment;

  ContactFriendsClickListener(final ContactFriendsFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.contactHelper.start();
  }
}
