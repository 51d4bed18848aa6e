/*
 * Executor result callback that parses the reply as an ApiResponse and does nothing further,
 * whether or not the code is ok.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class EmptyExecutorCallback implements BaseExcutor.ResultCallback<String> {
        EmptyExecutorCallback(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(String content) {
            if (new ApiResponse(content).isCodeOk()) {
            }
        }
    
final ChatFragment fragment;
}
