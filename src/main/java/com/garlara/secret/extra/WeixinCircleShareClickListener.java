/*
 * Click handler that starts sharing to SHARE_MEDIA.WEIXIN_CIRCLE with index 1, the same index the
 * plain Weixin button uses.
 */
package com.garlara.secret.extra;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareClickListener implements View.OnClickListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;

  WeixinCircleShareClickListener(ShareBoardDialog.ShareBoardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    this.adapter.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
  }
}
