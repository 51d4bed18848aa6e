/*
 * Search box listener that passes each keyword to the friends adapter's filter, which filters the
 * list asynchronously.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.friend.CusSearchBox;

class SearchTextListener implements CusSearchBox.SearchTextCallback {

    final ChatFriendsFragment fragment;

    SearchTextListener(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchText(String keyword) {
        fragment.adapter.getFilter().filter(keyword);
    }
}
