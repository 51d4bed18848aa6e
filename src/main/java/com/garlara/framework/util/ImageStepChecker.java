/*
 * Runs when the current frame's display time ends: if the ImageView still shows this frame's
 * drawable, it shows the next frame, marks it ready for its decoder, or, after the last frame,
 * runs onComplete. Together with ImageDecodeTask it makes the next frame appear only once both its
 * time slot and its decoding are done.
 */
package com.garlara.framework.util;

import android.widget.ImageView;

import java.util.List;

final class ImageStepChecker implements Runnable {
    final ImageView view;
    final FrameAnimations.AnimationFrame frame;
    final int index;
    final List frames;
    final Runnable onComplete;

    ImageStepChecker(ImageView view, FrameAnimations.AnimationFrame frame, int index, List frames, Runnable onComplete) {
        this.view = view;
        this.frame = frame;
        this.index = index;
        this.frames = frames;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // Another drawable in the view means a different animation or image took over, so nothing
        // further happens.
        if (view.getDrawable() == frame.drawable) {
            if (index + 1 < frames.size()) {
                FrameAnimations.AnimationFrame next = (FrameAnimations.AnimationFrame) frames.get(index + 1);
                // If decoding already finished, show now; otherwise setting ready leaves
                // ImageDecodeTask to show the frame when it ends.
                if (next.ready) {
                    FrameAnimations.showFrame(frames, view, onComplete, index + 1);
                } else {
                    next.ready = true;
                }
            } else if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
