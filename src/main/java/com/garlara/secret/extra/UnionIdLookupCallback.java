/*
 * Finishes the QQ and Qzone branch by passing the saved uid and the fetched union id, which may be
 * empty, to the parent's OAuth callback if one is set.
 */
package com.garlara.secret.extra;

class UnionIdLookupCallback implements ShareManager.UnionIdCallback {
  final UnionIdAuthListener parent;
  final String uid;

  UnionIdLookupCallback(UnionIdAuthListener parent, String uid) {
    this.parent = parent;
    this.uid = uid;
  }

  @Override
  public void onUnionId(String unionId) {
    if(this.parent.callback != null) {
      this.parent.callback.onAuthResult(this.uid, unionId);
    }

  }
}
