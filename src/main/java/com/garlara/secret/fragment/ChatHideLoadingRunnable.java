/*
 * Hides the chat fragment's record popup and clears recordTooShort, reaching the fragment through
 * the given SystemMessageTimerHandler.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatHideLoadingRunnable implements Runnable {

    private final SystemMessageTimerHandler holder;

    ChatHideLoadingRunnable(final SystemMessageTimerHandler holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.recordPopup.setVisibility(View.GONE);
        holder.fragment.recordTooShort = false;
    }
}
