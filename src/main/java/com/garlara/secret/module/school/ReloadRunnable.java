/*
 * Runnable that dismisses the loading indicator on the activity held by the given
 * VideoCompressCallback.
 */
package com.garlara.secret.module.school;

class ReloadRunnable implements Runnable {

    final VideoCompressCallback loader;

    ReloadRunnable(VideoCompressCallback loader) {
        this.loader = loader;
    }

    public void run() {
        loader.activity.dismissLoading();
    }
}
