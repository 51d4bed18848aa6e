/*
 * Unlike the QQ and Weixin buttons, this handler does not call shareToPlatform. It closes the
 * share board dialog if present and reports SHARE_MEDIA.SMS with index 0 to the adapter's callback
 * when one is set.
 */
package com.garlara.secret.extra;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SmsShareClickListener implements View.OnClickListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;

  SmsShareClickListener(ShareBoardDialog.ShareBoardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    if(this.adapter.shareBoardDialog.dialog != null) {
      this.adapter.shareBoardDialog.dialog.dismiss();
    }

    if(this.adapter.callback != null) {
      this.adapter.callback.onShare(SHARE_MEDIA.SMS, 0);
    }

  }
}
