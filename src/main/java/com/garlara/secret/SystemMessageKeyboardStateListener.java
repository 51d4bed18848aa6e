package com.garlara.secret;

import android.widget.RelativeLayout;

import com.garlara.view.ResizeRelativeLayout;

 /**
  * Adjusts the footer height as the soft keyboard state changes.
  */
 class SystemMessageKeyboardStateListener implements ResizeRelativeLayout.onKybdsChangeListener {
    final SystemMessageActivity activity;

    SystemMessageKeyboardStateListener(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            // Keyboard shown: the footer is pinned to the input height, the face chooser and function
            // panel are hidden, then the list scrolls to the end.
            case ResizeRelativeLayout.KEYBOARD_STATE_SHOW:
                RelativeLayout.LayoutParams inputLayoutParams = (RelativeLayout.LayoutParams) this.activity.footer.getLayoutParams();
                inputLayoutParams.height = this.activity.editText.getHeight();
                this.activity.footer.setLayoutParams(inputLayoutParams);
                this.activity.hideFaceChooser();
                this.activity.hideFunctionPanel();
                if (this.activity.msgList != null) {
                    int messCount = this.activity.msgList.size();
                    // Passing size() instead of size()-1 asks for the position just past the last
                    // item.
                    this.activity.scrollToPosition(messCount);
                    return;
                }
                return;
            // Keyboard hidden: the footer height goes back to wrap_content.
            case ResizeRelativeLayout.KEYBOARD_STATE_HIDE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.footer.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                this.activity.footer.setLayoutParams(layoutParams);
                return;
            default:
                return;
        }
    }
}
