package com.garlara.secret.friend;

import android.view.View;

/**
 * Opening search shows the history and loads the saved search history.
 */
class SearchOpenHandler implements CusSearchBox.SearchClickCallback {

    final FriendTwoFacesActivity activity;

    SearchOpenHandler(FriendTwoFacesActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onSearchClick(View view) {
         activity.searchHistoryView.setVisibility(View.VISIBLE);
         activity.loadSearchHistory();
     }
 }
