/*
 * Progress-aware callback for an AlbumExecutor request: after the base class handles the reply,
 * the raw response string goes to the optional result callback, and a null callback is skipped.
 */
package com.garlara.secret.executor;

class ForwardCallBack extends BaseExcutor.UCallBack {
   final AlbumExecutor owner;
   final BaseExcutor.ResultCallback callback;

   ForwardCallBack(AlbumExecutor owner, boolean showProgress, BaseExcutor.ResultCallback callback) {
      owner.super(showProgress);
      this.owner = owner;
      this.callback = callback;
   }

   public void onSuccess(Object t) {
      this.handleResponse((String)t);
   }

   public void handleResponse(String strResult) {
      super.handleResponse(strResult);
      if(this.callback != null) {
         this.callback.onResult(strResult);
      }

   }
}
