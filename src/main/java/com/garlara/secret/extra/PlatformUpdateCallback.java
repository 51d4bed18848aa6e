/*
 * Result handler for a login or bind request started by PlatformUserCallback. On success it
 * reports the parent's platform and position to the adapter's share callback if one is set. On a
 * server error it logs the response's code message.
 */
package com.garlara.secret.extra;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class PlatformUpdateCallback extends HttpCallback {
  final PlatformUserCallback parent;

  PlatformUpdateCallback(PlatformUserCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String result) {
    super.onSuccessResult(response, result);
    if(this.parent.adapter.callback != null) {
      this.parent.adapter.callback.onShare(this.parent.media, this.parent.position);
    }

  }

  @Override
  public void onServerError(ApiResponse response, String result) {
    super.onServerError(response, result);
    Log.e("update platform error", response.getCodeMsg());
  }
}
