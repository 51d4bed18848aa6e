/*
 * Click handler that starts sharing to SHARE_MEDIA.QZONE with index 2, matching the index used by
 * the QQ button.
 */
package com.garlara.secret.extra;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareClickListener implements View.OnClickListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;

  QzoneShareClickListener(ShareBoardDialog.ShareBoardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.shareToPlatform(SHARE_MEDIA.QZONE, 2);
  }
}
