/*
 * On confirmation, empties the stored speak requests and the in-memory list, refreshes the adapter
 * and shows the empty layout.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class SpeakRequestClearListener implements DialogInterface.OnClickListener {

  private final SpeakRequestActivity activity;

  SpeakRequestClearListener(SpeakRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.requestManager.clear();
    activity.requests.clear();
    activity.adapter.notifyDataSetChanged();
    activity.emptyLayout.show();
  }
}
