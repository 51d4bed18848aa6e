/*
 * Places a loaded emoji image into an existing SpannableString. When the image loader delivers the
 * bitmap, it is sized to a square and attached as an ImageSpan over the characters from start to
 * end. The start, failure and cancel callbacks do nothing, so on those paths the characters stay
 * plain text.
 */
package com.garlara.secret.face;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SpanImageListener implements ImageLoadingListener {
    final FaceManager host;
    final SpannableString text;
    final int start;
    final int end;

    SpanImageListener(FaceManager host, SpannableString text, int start, int end) {
        this.host = host;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {


        BitmapDrawable bitmapDrawable;
        bitmapDrawable = new BitmapDrawable(bitmap);

        ImageSpan imageSpan;
        // The size comes from FaceManager.dpToPx for 24 and is used for both width and height. The
        // bitmap is therefore drawn square whatever its own aspect ratio.
        int size = FaceManager.dpToPx(host.context, 24.0F);
        bitmapDrawable.setBounds(0, 0, size, size);
        //根据drawable生成span以供显示
        imageSpan = new ImageSpan(bitmapDrawable);

        text.setSpan(imageSpan, start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
