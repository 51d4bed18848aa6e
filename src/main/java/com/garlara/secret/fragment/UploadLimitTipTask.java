/*
 * Runnable that toasts a fixed message saying the daily video upload limit is reached and to try
 * again tomorrow.
 */
package com.garlara.secret.fragment;

class UploadLimitTipTask implements Runnable {
    private final VideoCompressCallback owner;

    UploadLimitTipTask(VideoCompressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showToastWithContext(owner.fragment.activity, "单天视频上传已达上限，请明天再来吧");
    }
}
