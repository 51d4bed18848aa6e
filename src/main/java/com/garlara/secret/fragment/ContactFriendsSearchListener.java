/*
 * Stores each search text as the fragment's keyword and filters the friends adapter by it.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.friend.CusSearchBox;

class ContactFriendsSearchListener implements CusSearchBox.SearchTextCallback {
  final ContactFriendsFragment fragment;

  ContactFriendsSearchListener(final ContactFriendsFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onSearchText(final String text) {
    fragment.keyword = text;
    fragment.friendsAdapter.getFilter().filter(fragment.keyword);
  }
}
