/*
 * Click handler that closes the share board dialog if it exists. It then reports a null platform
 * and index 0 to the adapter's callback when one is set.
 */
package com.garlara.secret.extra;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;

  DismissClickListener(ShareBoardDialog.ShareBoardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    if(this.adapter.shareBoardDialog.dialog != null) {
      this.adapter.shareBoardDialog.dialog.dismiss();
    }

    if(this.adapter.callback != null) {
      this.adapter.callback.onShare(null, 0);
    }

  }
}
