package com.garlara.secret.fragment;

/**
 * Closes the hydrangea window when the time to grab it has run out.
 */
class HydrangeaTimeoutRunnable implements Runnable {
    final ChatFragment fragment;

    HydrangeaTimeoutRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissXiuQiuQiangWindow();
    }
}
