/*
 * Forwards a successful string response to a ResultCallback after the base UCallBack has handled
 * it. Being an inner class of BaseExcutor, it is built through the TopicExecutor instance, which
 * also supplies the dialog flag.
 */
package com.garlara.secret.executor;

class ForwardingCallbackB extends BaseExcutor.UCallBack {
  final TopicExecutor outer;
  final BaseExcutor.ResultCallback callback;
      ForwardingCallbackB(
          TopicExecutor outer, boolean showDialog, BaseExcutor.ResultCallback callback) {
          outer.super(showDialog);
        this.outer = outer;
        this.callback = callback;
      }

      @Override
      public void onSuccess(Object t) {
        // Results must be Strings; the cast throws otherwise. Failures reach only the base
        // handler, never the callback.
        handleResponse((String) t);
      }

      @Override
      public void handleResponse(String t) {
        super.handleResponse(t);
        callback.onResult(t);
      }

      @Override
      public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
      }
    }
