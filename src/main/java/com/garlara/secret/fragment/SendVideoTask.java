/*
 * Runnable posted to the main handler after compression succeeds; it logs a step marker and sends
 * the video with its thumbnail through the fragment.
 */
package com.garlara.secret.fragment;

class SendVideoTask implements Runnable {
    final VideoCompressListener callback;
    final String thumbPath;
    final String videoPath;

    /**
     * Takes the video path first, while the compression listener receives the thumbnail first and
     * swaps them when building this task.
     */
    SendVideoTask(VideoCompressListener callback, String videoPath, String thumbPath) {
        this.callback = callback;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
    }

    public void run() {
        callback.owner.fragment.logInfo("send video 7");
        callback.owner.fragment.sendVideoMessage(this.videoPath, this.thumbPath);
    }
}
