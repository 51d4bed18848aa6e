/*
 * Login callback that ignores the result string and calls loadUserInfo on the activity reached
 * through CoverInfoCallback.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class ProfileCoverRetryListener implements LuckyPacketApi.LoginCallback {
   final CoverInfoCallback outer;

   ProfileCoverRetryListener(CoverInfoCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String result) {
      this.outer.activity.loadUserInfo();
   }
}
