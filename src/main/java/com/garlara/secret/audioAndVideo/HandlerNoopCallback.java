/*
 * Result callback with an empty onResult, passed by AVchatHandler so an unanswered-call hang-up
 * ignores its response.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class HandlerNoopCallback implements BaseExcutor.ResultCallback<String>{
    final AVchatHandler handler;

    HandlerNoopCallback(AVchatHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String result) {

    }
}
