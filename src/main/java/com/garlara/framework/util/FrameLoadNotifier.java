/*
 * Delivers the frames a FrameLoader parsed to that loader's callback; FrameLoader posts it to the
 * main looper, so onFramesLoaded runs on the main thread, and it is skipped when no callback was
 * given.
 */
package com.garlara.framework.util;

import java.util.ArrayList;

class FrameLoadNotifier implements Runnable {
    final FrameLoader loader;
    final ArrayList frames;

    FrameLoadNotifier(FrameLoader loader, ArrayList frames) {
        this.loader = loader;
        this.frames = frames;
    }

    @Override
    public void run() {
        if (loader.callback != null) {
            loader.callback.onFramesLoaded(frames);
        }
    }
}
