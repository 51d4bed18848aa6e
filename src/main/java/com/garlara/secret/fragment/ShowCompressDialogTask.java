/*
 * Runnable that shows the compression dialog when compression starts. It skips this when the
 * activity is not alive or the dialog is already showing.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.DialogUtils;

class ShowCompressDialogTask implements Runnable {
    private final VideoCompressListener callback;

    ShowCompressDialogTask(VideoCompressListener callBack) {
        this.callback = callBack;
    }

    @Override
    public void run() {
        if (DialogUtils.isAlive(callback.owner.fragment.getActivity()) && !callback.owner.dialog.isShowing()) {
            callback.owner.dialog.show();
        }
    }
}
