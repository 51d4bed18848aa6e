/*
 * Runnable that shows the loading indicator on the activity held by the given
 * VideoCompressCallback.
 */
package com.garlara.secret.module.school;

class LoadRunnable implements Runnable {

    final VideoCompressCallback loader;

    LoadRunnable(VideoCompressCallback loader) {
        this.loader = loader;
    }

    public void run() {
        loader.activity.showLoading();
    }
}
