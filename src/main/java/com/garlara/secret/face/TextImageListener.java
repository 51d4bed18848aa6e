/*
 * Adds one loaded emoji image to a TextView. When the bitmap arrives, it becomes a square
 * ImageSpan sized from FaceManager.dpToPx for 24, covering all of text. That spanned copy replaces
 * the start of the shared builder, and the builder is appended to the view. On failure or
 * cancellation, nothing is appended.
 */
package com.garlara.secret.face;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TextImageListener implements ImageLoadingListener {
    final FaceManager host;
    final String text;
    final SpannableStringBuilder builder;
    final TextView textView;

    TextImageListener(FaceManager host,String text,SpannableStringBuilder builder,TextView textView) {
        this.host = host;
        this.text = text;
        this.builder = builder;
        this.textView = textView;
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
        int size = FaceManager.dpToPx(host.context, 24.0F);
        bitmapDrawable.setBounds(0, 0, size, size);
        //根据drawable生成span以供显示
        ImageSpan span = new ImageSpan(bitmapDrawable);
        SpannableString spanData = new SpannableString(text);
        // The new copy is spanned end to end, and text itself gets no span. For a seven-character
        // text, the span covers 0 to 7. builder.replace then overwrites builder positions 0 to 7,
        // so the builder must hold at least that many characters.
        spanData.setSpan(span, 0, spanData.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置span
        builder.replace(0, spanData.length(), spanData);
        // Appends the builder's whole current content, including any characters after the replaced
        // part.
        textView.append(builder);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
