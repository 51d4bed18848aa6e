/*
 * IntResultCallback whose onIntResult does nothing, so any int result passed to it is dropped.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class NoopIntCallback implements BaseExcutor.IntResultCallback {
   final FaceMoneyPacketActivity activity;

   NoopIntCallback(FaceMoneyPacketActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onIntResult(int result) {
   }
}
