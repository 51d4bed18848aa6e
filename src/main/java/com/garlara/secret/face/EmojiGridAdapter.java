/*
 * Fills a grid of package emojis. Each cell loads both the static icon and the GIF of its
 * IlunEmoji, and a tap goes to GifToggleListener, which switches which of the two is visible.
 * Cells are recycled through a GridViewHolder kept in the view's tag.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.IlunEmoji;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class EmojiGridAdapter extends BaseDataAdapter<IlunEmoji> {

    public EmojiGridAdapter(Context context, List<IlunEmoji> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IlunEmoji ilunEmoji = datas.get(position);
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_ilunemoji_item, null);
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Both images load on every bind. The GIF shows default_image as its placeholder until its
        // own image arrives.
        ImageUtils.displayImage(context, ilunEmoji.getIconAddr(), holder.image);
        ImageUtils.displayImageWithPlaceholder(context, ilunEmoji.getGifAddr(), holder.gifImage, R.drawable.default_image);

        // A new listener is set on every bind, so a recycled cell toggles for the emoji it now
        // shows, not the one it held before.
        convertView.setOnClickListener(new GifToggleListener(this,ilunEmoji));

        return convertView;
    }

    class GridViewHolder {
        private ImageView image;
        private GifImageView gifImage;

        private GridViewHolder(View convertView) {
            this.image = (ImageView) convertView.findViewById(R.id.iv_image);
            this.gifImage = (GifImageView) convertView.findViewById(R.id.gif_image);
        }
    }

}
