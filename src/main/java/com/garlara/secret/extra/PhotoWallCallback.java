/*
 * Turns a raw server reply into navigation to PhotoWallShowActivity. The reply is wrapped in
 * ApiResponse and, when it succeeds, an intent carrying the plate's cid, the parsed secret and the
 * conversation is built and handed to the navigation callback.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

class PhotoWallCallback implements BaseExcutor.StringResultCallback {
  final MessageRouter router;
  final MessagePlate plate;
  final Conversation conversation;
  final MessageRouter.NavigationCallback callback;

  PhotoWallCallback(MessageRouter router, MessagePlate plate, Conversation conversation, MessageRouter.NavigationCallback callback) {
    this.router = router;
    this.plate = plate;
    this.conversation = conversation;
    this.callback = callback;
  }

  @Override
  public void onStringResult(String result) {
    ApiResponse response = new ApiResponse(result);
    // Navigation happens only when the code is OK and the first parsed Secret is non-null. A
    // failed code or a missing secret ends silently, and the callback is never told.
    if(response.isCodeOk()) {
      Secret secret = response.parseFirst(Secret.class);
      if(secret != null) {
        Intent intent = new Intent();
        intent.putExtra("cid", this.plate.getCid());
        intent.putExtra("secret", secret);
        intent.putExtra("conversation", this.conversation);
        intent.setClass(this.router.context, PhotoWallShowActivity.class);
        this.callback.onNavigate(intent);
      }
    }

  }
}
