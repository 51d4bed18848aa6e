/*
 * UCallBack for ChatFragment requests whose reply needs no handling here. onSuccess casts the
 * result to String and passes it unchanged to the base handleSuccess.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;

class EmptyCallback extends IlunFragment.UCallBack {
        EmptyCallback(ChatFragment fragment, boolean showProgress) {
            // A qualified super call, because UCallBack is an inner class of IlunFragment.
            fragment.super(showProgress);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object t) {
            handleSuccess((String) t);
        }

        @Override
        public void handleSuccess(String jsonStr) {
            super.handleSuccess(jsonStr);
        }
    
final ChatFragment fragment;
}
