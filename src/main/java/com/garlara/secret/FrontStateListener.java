/*
 * When the AppUpdater update callback completes, FrontActivity's currentStep moves to
 * STEP_PAGE_READY.
 */
package com.garlara.secret;

import com.garlara.secret.extra.AppUpdater;

class FrontStateListener implements AppUpdater.UpdateCallback {
   final FrontActivity activity;

   FrontStateListener(FrontActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete() {
      this.activity.currentStep = FrontActivity.STEP_PAGE_READY;
   }
}
