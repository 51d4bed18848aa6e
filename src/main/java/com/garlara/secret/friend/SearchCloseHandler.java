package com.garlara.secret.friend;

import android.view.View;

/**
 * Closing search hides the history and calls saveSearchHistory on the activity.
 */
class SearchCloseHandler implements CusSearchBox.SearchClickCallback {

    final FriendTwoFacesActivity activity;

    SearchCloseHandler(FriendTwoFacesActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onSearchClick(View view) {
         activity.searchHistoryView.setVisibility(View.GONE);
         activity.saveSearchHistory();
     }
 }
