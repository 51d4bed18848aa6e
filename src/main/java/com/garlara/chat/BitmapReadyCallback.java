/*
 * When the picked bitmap is not null, starts a new BitmapTask of the owning panel for its current
 * model, with the bitmap as input; null picks do nothing.
 */
package com.garlara.chat;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class BitmapReadyCallback implements SmallImagePicker.OnBitmapPickedListener {

    final ChatSidePanel owner;

    BitmapReadyCallback(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        if (bitmap != null) {
            owner.new BitmapTask(owner.currentModel).execute(bitmap);
       }
   
    }

}
