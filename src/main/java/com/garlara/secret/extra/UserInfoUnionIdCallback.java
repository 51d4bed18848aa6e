/*
 * Finishes the QQ and Qzone profile path. It builds the PlatformUser from the saved media, auth
 * bundle and profile map, sets the fetched union id (empty after a failed lookup) and passes the
 * user to the OAuth callback if one is set.
 */
package com.garlara.secret.extra;

import com.garlara.secret.entity.PlatformUser;

import java.util.Map;

class UserInfoUnionIdCallback implements ShareManager.UnionIdCallback {
  final UserInfoDataListener parent;
  final Map<String, Object> data;

  UserInfoUnionIdCallback(UserInfoDataListener parent, Map<String, Object> data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void onUnionId(String unionId) {
    PlatformUser user = this.parent.parent.owner.buildPlatformUser(this.parent.media, this.parent.bundle, this.data);
    user.setUnionId(unionId);
    if(this.parent.parent.callback != null) {
      this.parent.parent.callback.onUserInfo(user);
    }

  }
}
