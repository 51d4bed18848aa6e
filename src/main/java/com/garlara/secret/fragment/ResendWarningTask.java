/*
 * Runnable that shows the fragment's toast warning against sending the same content twice in a
 * row.
 */
package com.garlara.secret.fragment;

/**
 * 重发警告任务 - 提示用户无法连续发送相同内容
 */
class ResendWarningTask implements Runnable {

    final ChatFragment fragment;

    ResendWarningTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastWithContext(fragment.activity, "无法连续发送相同内容，稍后再试试呀");
    }
}
