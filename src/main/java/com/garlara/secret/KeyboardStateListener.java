/*
 * Reacts to keyboard show and hide events from ResizeRelativeLayout in GameGusessPrepareActivity.
 * On show, it pins the footer to the input's current height, closes the face panel, function view
 * and player panel, and scrolls the chat to its end after 150 ms. On hide, it lets the footer wrap
 * its content again.
 */
package com.garlara.secret;

import android.view.ViewGroup;

import com.garlara.view.ResizeRelativeLayout;

class KeyboardStateListener implements ResizeRelativeLayout.onKybdsChangeListener {
    final GameGusessPrepareActivity activity;

    KeyboardStateListener(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case ResizeRelativeLayout.KEYBOARD_STATE_SHOW:
                ViewGroup.LayoutParams layoutParams = this.activity.footerLayout.getLayoutParams();
                // The footer takes contentInput's pixel height as measured at this moment.
                layoutParams.height = this.activity.contentInput.getHeight();
                this.activity.footerLayout.setLayoutParams(layoutParams);
                this.activity.closeFacePanel();
                this.activity.hideFunctionView();
                this.activity.playerPanel.hide();
                if (activity.messages != null) {
                    // The scroll waits 150 ms and is skipped when messages is null.
                    activity.chatList.postDelayed(new KeyboardScrollToBottomTask(this), 150L);
                    return;
                }
                return;
            case ResizeRelativeLayout.KEYBOARD_STATE_HIDE:
                layoutParams = activity.footerLayout.getLayoutParams();
                // WRAP_CONTENT gives the footer back its natural height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                activity.footerLayout.setLayoutParams(layoutParams);
                return;
            default:
                return;
        }
    }
}
