/*
 * Collects the results of the slot loads for an animated photo. Each listener reports its own
 * slot: a failure adds the slot to the activity's ids list, and a loaded bitmap goes into its
 * bitmaps map under the slot. After every result it checks whether all four slots have reported.
 * If they have, it builds a looping animation from the loaded frames in slot order and sets it on
 * the PhotoView. The ids and bitmaps collections are shared by every listener that writes to the
 * same activity.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadingListener extends SimpleImageLoadingListener {
    /**
     * Slot index from 0 to 3; it picks the frame's place in the animation.
     */
    final int position;
    final AlbumVideoPlayActivity activity;
    final PhotoView view;

    PhotoLoadingListener(AlbumVideoPlayActivity albumVideoPlayActivity, int i, PhotoView photoView) {
        super();
        activity = albumVideoPlayActivity;
        position = i;
        view = photoView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // A failed slot is recorded by index, so it counts toward the four reports but gives no
        // frame.
        activity.ids.add(position);
        showFrameAnimation();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // bitmaps is keyed by slot, so a second completion for the same slot replaces the bitmap
        // without raising the count.
        activity.bitmaps.put(position, loadedImage);
        showFrameAnimation();
    }

    // Once all four frames have finished (loaded or failed), animate the loaded ones in order
    private void showFrameAnimation() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        if (activity.ids != null && activity.ids.size() > 0) {
            // removeAll drops every failed slot; for example, ids [2] leaves [0, 1, 3].
            list.removeAll(activity.ids);
        }
        // Example: slots 0, 1 and 3 loaded and slot 2 failed gives 1 + 3 = 4, so the animation is
        // built; with only three reports it keeps waiting.
        if (activity.ids.size() + activity.bitmaps.size() == 4) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (Integer index : list) {
                if (activity.bitmaps.containsKey(index)) {
                    Bitmap bitmap = (Bitmap) activity.bitmaps.get(index);
                    if (bitmap != null) {
                        BitmapDrawable frame = new BitmapDrawable(bitmap);
                        if (frame != null) {
                            // Each frame is shown for 500 ms, so three frames make a 1.5 s loop.
                            animationDrawable.addFrame(frame, 500);
                        }
                    }
                }
            }
            // setOneShot(false) makes the animation repeat instead of stopping on the last frame.
            animationDrawable.setOneShot(false);
            view.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }
}
