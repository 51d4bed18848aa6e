/*
 * Wraps a BaseExcutor.UCallBack so it can be passed where a LuckyPacketApi.ResultCallback is
 * expected.
 */
package com.garlara.secret.executor;

class ResultListenerAdapter implements LuckyPacketApi.ResultCallback {
    ResultListenerAdapter(BaseExcutor.UCallBack callBack) {
            this.callback=callBack;
        }

        final BaseExcutor.UCallBack callback;
        @Override
        public void onResult(String t) {
        }
    }
