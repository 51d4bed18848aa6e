/*
 * Reacts to keyboard state changes from ResizeRelativeLayout by resizing the fragment's footer.
 * State -2 lets the footer wrap its content, and state -3 pins it to the edit box height, closes
 * the extra panels and scrolls the chat to its end.
 */
package com.garlara.secret.fragment;

import android.widget.RelativeLayout;

import com.garlara.view.ResizeRelativeLayout;

class KeyboardChangeHandler implements ResizeRelativeLayout.onKybdsChangeListener {
        KeyboardChangeHandler(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onKeyBoardStateChange(int state) {
            switch (state) {
                case -2:
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.footerLayout.getLayoutParams();
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    params.height = -2;
                    fragment.footerLayout.setLayoutParams(params);
                    break;
                case -3:
                    RelativeLayout.LayoutParams keyboardParams = (RelativeLayout.LayoutParams) fragment.footerLayout.getLayoutParams();
                    // Uses the edit box's current height, so the footer holds only the input row.
                    keyboardParams.height = fragment.contentEdit.getHeight();
                    fragment.footerLayout.setLayoutParams(keyboardParams);
                    fragment.updateFaceLayout();
                    fragment.hideFunctionView();
                    fragment.maskController.refresh();
                    if (fragment.chatList != null) {
                        // Delayed by 150 ms, and skipped entirely when chatList is null.
                        fragment.chatListView.postDelayed(new ScrollToBottomRunnable(this), 150L);
                    }
                    if (fragment.onlySeeMode) {
                        // In only-see mode it also jumps to the last filtered chat; an empty
                        // onlySeeChats would give position -1.
                        fragment.scrollToPosition(fragment.onlySeeChats.size() - 1);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    
final ChatFragment fragment;
}
