/*
 * Click handler that starts sharing to SHARE_MEDIA.QQ with index 2, the same index the Qzone
 * button passes.
 */
package com.garlara.secret.extra;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqShareClickListener implements View.OnClickListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;

  QqShareClickListener(ShareBoardDialog.ShareBoardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.shareToPlatform(SHARE_MEDIA.QQ, 2);
  }
}
