/*
 * Shows a list of image paths, one ImageView per row, loading each through
 * ImageUtils.displayImageDefault.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

import java.util.List;

public class PhotoAdapter2 extends BaseDataAdapter<String> {
    public PhotoAdapter2(Context context, List<String> datas) {
        super(context, datas);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final String path = datas.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            // Unlike the other adapters here, this one passes the parent to inflate rather than
            // null.
            view = inflate(R.layout.photo_item, viewGroup);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled row keeps its ViewHolder in the tag, so only the image is reloaded for
            // the new path.
            viewHolder = (ViewHolder) view.getTag();
        }

        ImageUtils.displayImageDefault(context, path, viewHolder.imageView);
        return view;
    }

    /**
     * Caches the photo view so each bind avoids a findViewById call.
     */
    private class ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
