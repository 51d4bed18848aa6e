/*
 * On confirm, starts a new ClearSingleTask of the fragment, and shows a failure toast if starting
 * it throws.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

/**
 * 删除回话对话框 确认删除
 * 
 */
class ClearSingleConfirmListener implements DialogInterface.OnClickListener {
    final ClearSingleFragment fragment;
    

    ClearSingleConfirmListener(final ClearSingleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The selection is read from the fragment at click time rather than captured at
            // construction, so it reflects the selection when the button is pressed.
            fragment.new ClearSingleTask().execute(fragment.selectedConversations);
        } catch (Exception e) {
              fragment.showToast("刪除聊天失败 ");
        }

    }

}
