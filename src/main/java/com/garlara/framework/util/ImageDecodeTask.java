/*
 * Decodes the bytes of the frame after index into a BitmapDrawable and meets ImageStepChecker
 * through that frame's ready flag: whichever of the two finishes second shows the frame. Requires
 * index + 1 to be inside frames and that frame to have data.
 */
package com.garlara.framework.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.List;

final class ImageDecodeTask implements Runnable {
    final List frames;
    final int index;
    final ImageView view;
    final Runnable onComplete;

    ImageDecodeTask(List frames, int index, ImageView view, Runnable onComplete) {
        this.frames = frames;
        this.index = index;
        this.view = view;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        FrameAnimations.AnimationFrame next = (FrameAnimations.AnimationFrame) frames.get(index + 1);
        next.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(next.data, 0, next.data.length));
        // ready already set means the current frame's time has run out, so the next frame is shown
        // at once; otherwise the flag tells the checker that decoding is done.
        if (next.ready) {
            FrameAnimations.showFrame(frames, view, onComplete, index + 1);
        } else {
            next.ready = true;
        }
    }
}
