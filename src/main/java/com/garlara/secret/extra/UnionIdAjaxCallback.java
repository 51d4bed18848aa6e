/*
 * HTTP callback for a union-id request. A failure reports an empty string. A success is cast to
 * String and parsed, and the extracted id, or an empty string, reaches the UnionIdCallback.
 */
package com.garlara.secret.extra;

import com.garlara.framework.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

class UnionIdAjaxCallback extends AjaxCallBack<Object> {
  final ShareManager owner;
  final ShareManager.UnionIdCallback callback;

  UnionIdAjaxCallback(ShareManager owner, ShareManager.UnionIdCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onFailure(Throwable error, int errorNo, String message) {
    super.onFailure(error, errorNo, message);
    this.callback.onUnionId("");
  }

  @Override
  public void onSuccess(Object result) {
    this.parseUnionId((String)result);
  }

  public void parseUnionId(String response) {
    super.onSuccess(response);
    Logger.debug("ShareManager", "getUnionId return " + response);
    // the union id is the quoted value after the last colon of the response
    String[] parts = response.split(":");
    // Example: for a reply ending in :"ABC"}, the last colon part splits on quotes into "", "ABC"
    // and "}", so quoted[1] is "ABC".
    String[] quoted = parts.length > 0 ? parts[-1 + parts.length].split("\"") : new String[0];
    // A response that contains "error" in quotes, or whose last part has no quote, gives an empty
    // id.
    String unionId = (quoted.length > 1 && !response.contains("\"error\"")) ? quoted[1] : "";
    Logger.debug("ShareManager", "getUnionId unionId: " + unionId);
    this.callback.onUnionId(unionId);
  }
}
