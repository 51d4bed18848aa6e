/*
 * Reacts to keyboard changes reported by the resizing layout. State -3 (shown) sets the footer to
 * the input's height, closes the face, function and bottom-bar panels, and scrolls the chat to its
 * end. State -2 (hidden) lets the footer wrap its content again. Any other state is ignored.
 */
package com.garlara.module.game;

import android.view.ViewGroup;

import com.garlara.view.ResizeRelativeLayout;

class KeyboardStateListener implements ResizeRelativeLayout.onKybdsChangeListener {
    final GamePrepareActivity activity;

    KeyboardStateListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -3: // 键盘弹起
                ViewGroup.LayoutParams params = activity.footer.getLayoutParams();
                // The footer takes the edit text's current height, so it no longer makes room for
                // the panels closed below.
                params.height = activity.contentEditText.getHeight();
                activity.footer.setLayoutParams(params);
                activity.closeFaceView();
                activity.hideFunctionView();
                activity.bottomBarHelper.hide();
                if (activity.messages != null) {
                    // The scroll is delayed 150 ms, which gives the list time to lay out again
                    // after the resize.
                    activity.chatList.postDelayed(new ScrollAfterPopRunnable(this), 150);
                }
                break;
            case -2: // 键盘隐藏
                ViewGroup.LayoutParams footerParams = activity.footer.getLayoutParams();
                footerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                activity.footer.setLayoutParams(footerParams);
                break;
        }
    }
}
