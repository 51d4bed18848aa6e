package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.executor.LuckyPacketApi;

/**
 * Sets the cover image; code 700 logs in again and retries the load.
 */
class CoverInfoCallback extends IlunActivity.UCallBack {
   final FrontActivity activity;

   CoverInfoCallback(FrontActivity activity, boolean displayPrompt) {
      activity.super(displayPrompt);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object t) {
      this.handleSuccess((String)t);
   }

   @Override
   public void handleSuccess(String json) {
      super.handleSuccess(json);
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         ProfileCover cover = response.parseInfo(ProfileCover.class);
         if(cover != null) {
            this.activity.showCover(cover.getImgUrl());
         }
      } else if(response.isCode700()) {
         LuckyPacketApi luckyPacketApi = new LuckyPacketApi(this.activity.hostActivity);
         luckyPacketApi.login(new ProfileCoverRetryListener(this));
      }

   }
}
