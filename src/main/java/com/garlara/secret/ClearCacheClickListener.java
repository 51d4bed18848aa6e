/*
 * On a dialog button press, starts the activity's ClearStorageTask through execute() and then asks
 * a new LuckyPacketApi to fetch its config with a null argument.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.executor.LuckyPacketApi;

class ClearCacheClickListener implements DialogInterface.OnClickListener {

  private final ClearStorageSpaceDiagramActivity activity;

  ClearCacheClickListener(ClearStorageSpaceDiagramActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LuckyPacketApi api = new LuckyPacketApi(activity);
    activity.new ClearStorageTask().execute();
    api.fetchConfig(null);
  }
}
