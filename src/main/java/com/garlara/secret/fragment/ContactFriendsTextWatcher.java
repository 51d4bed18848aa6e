package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact friends by the typed text, as ContactFriendsSearchListener does for the
 * search box.
 */
class ContactFriendsTextWatcher implements TextWatcher {
  final ContactFriendsFragment fragment;

  ContactFriendsTextWatcher(final ContactFriendsFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    fragment.keyword = s.toString();
    fragment.friendsAdapter.getFilter().filter(fragment.keyword);
  }
}
