/*
 * On confirm, starts a new ClearGroupTask of the fragment with the list captured at construction.
 * An exception raised while starting the task shows a failure toast.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import java.util.List;

/**
 * 删除回话对话框 确认删除
 * 
 */
class ClearGroupConfirmListener implements DialogInterface.OnClickListener {
    final ClearGroupFragment fragment;
    final List     list;

    ClearGroupConfirmListener(final ClearGroupFragment f, final List l) {
        this.fragment = f;
        this.list = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The task is an inner class bound to this fragment. Only exceptions thrown while
            // creating or starting it reach the catch.
            fragment.new ClearGroupTask().execute(list);
        } catch (Exception e) {
              fragment.showToast("刪除聊天失败 ");
        }

    }

}
