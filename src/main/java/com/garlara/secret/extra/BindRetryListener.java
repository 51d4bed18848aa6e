/*
 * Runs after a login finishes and ignores the login result string. It calls the adapter's
 * bindPlatform again with the saved index, platform user and HTTP callback, so the bind is retried
 * under the new session.
 */
package com.garlara.secret.extra;

import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.HttpCallback;

class BindRetryListener implements LoginHelper.LoginListener {
  final ShareBoardDialog.ShareBoardAdapter adapter;
  final int index;
  final PlatformUser platformUser;
  final HttpCallback callback;

  BindRetryListener(ShareBoardDialog.ShareBoardAdapter adapter, int index, PlatformUser platformUser, HttpCallback callback) {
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
