/*
 * Each change of search text stores the keyword on the activity, filters the friend adapter by
 * that keyword, and hides the search history view.
 */
package com.garlara.secret.friend;

import android.view.View;

class SearchTextChangeHandler implements CusSearchBox.SearchTextCallback {

    final FriendTwoFacesActivity activity;

    SearchTextChangeHandler(FriendTwoFacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchText(String text) {
        activity.keyword=text;
        activity.friendAdapter.getFilter().filter(activity.keyword);
        activity.searchHistoryView.setVisibility(View.GONE);
    }
}
