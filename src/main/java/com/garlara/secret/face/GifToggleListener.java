/*
 * Handles a tap on an EmojiGridAdapter cell by flipping between the static icon view and the GIF
 * view of one emoji. Both views are looked up inside the tapped cell.
 */
package com.garlara.secret.face;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.IlunEmoji;

class GifToggleListener implements View.OnClickListener {
    final EmojiGridAdapter adapter;
    final IlunEmoji emoji;

    GifToggleListener(EmojiGridAdapter adapter,IlunEmoji emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        // toggle between the static icon and the gif
        if (!TextUtils.isEmpty(emoji.getGifAddr()) && emoji.getGifAddr().contains(".gif")){
            // The icon view's current visibility sets the direction, so repeated taps alternate
            // between icon and GIF.
            if (v.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE){
                v.findViewById(R.id.iv_image).setVisibility(View.GONE);
                v.findViewById(R.id.gif_image).setVisibility(View.VISIBLE);
            }else{
                v.findViewById(R.id.iv_image).setVisibility(View.VISIBLE);
                v.findViewById(R.id.gif_image).setVisibility(View.GONE);

            }
        }
    }
}
