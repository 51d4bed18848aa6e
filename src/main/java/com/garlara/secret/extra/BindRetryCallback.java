/*
 * Login listener that retries binding the stored platform user at the given index through the
 * adapter once a login finishes. The original HTTP callback is passed along, and the login result
 * string is ignored.
 */
package com.garlara.secret.extra;

import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.HttpCallback;

class BindRetryCallback implements LoginHelper.LoginListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;
  final int index;
  final PlatformUser platformUser;
  final HttpCallback callback;

  BindRetryCallback(ShareBoardDialog.ShareBoardAdapter adapter, int index, PlatformUser platformUser, HttpCallback callback) {
    this.adapter = adapter;
    this.index = index;
    this.platformUser = platformUser;
    this.callback = callback;
  }

  @Override
  public void onResult(String result) {
    this.adapter.bindPlatform(this.index, this.platformUser, this.callback);
  }
}
