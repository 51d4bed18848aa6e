/*
 * HTTP callback for a bind-status query made before sharing. On success it reads bindStatus and
 * needInfo from the response and lets the adapter choose how to share. On re-login it restarts the
 * share for the same platform and index, and in onComplete it closes the share board dialog if one
 * exists.
 */
package com.garlara.secret.extra;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

class BindStatusCallback extends HttpCallback {
  final ShareBoardDialog.ShareBoardAdapter adapter;
  final SHARE_MEDIA shareMedia;
  final int index;

  BindStatusCallback(ShareBoardDialog.ShareBoardAdapter adapter, SHARE_MEDIA shareMedia, int index) {
    this.adapter = adapter;
    this.shareMedia = shareMedia;
    this.index = index;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String result) {
    super.onSuccessResult(response, result);
    // -1 is the default given to getInt for both fields, so share receives -1 for any value it did
    // not get.
    int bindStatus = response.getInt("bindStatus", response.getInfo(), -1);
    int needInfo = response.getInt("needInfo", response.getInfo(), -1);
    this.adapter.share(this.shareMedia, this.index, bindStatus, needInfo);
  }

  @Override
  public void onReLogin() {
    super.onReLogin();
    // Repeats the whole share request for the same platform and index instead of resuming this
    // response.
    this.adapter.shareToPlatform(this.shareMedia, this.index);
  }

  @Override
  public void onServerError(ApiResponse response, String result) {
    super.onServerError(response, result);
  }

  @Override
  public void onFailure(Throwable error, int errorNo, String message) {
    super.onFailure(error, errorNo, message);

    // Any exception from building or showing the toast is caught and printed, so it never escapes
    // onFailure.
    try {
      (new IlunToast(this.adapter.shareBoardDialog.activity)).show("网络连接错误！");
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onComplete() {
    super.onComplete();
    if(this.adapter.shareBoardDialog.dialog != null) {
      this.adapter.shareBoardDialog.dialog.dismiss();
    }

  }
}
