/*
 * Binds a list of Chat items into numbered rows, each showing the item's avatar image and its
 * one-based position. getView reuses a recycled row when one is passed in and reads back the
 * ChatHolder stored in its tag, so the child views are looked up only once per inflated row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;

import java.util.List;

public class ChatRadioAdapter extends BaseDataAdapter<Chat> {

    public ChatRadioAdapter(Context context, List<Chat> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Chat chatItem = datas.get(position);

        ChatHolder holder;
        // A row is inflated only when there is no view to recycle. The holder goes into the tag so
        // the else branch can cast it back.
        if (convertView == null) {
            convertView = inflate(R.layout.radio_item, parent);
            holder = new ChatHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, chatItem.getAvatar(), holder.sexIcon);
        // The label is one-based: position 0 shows "1" and position 4 shows "5".
        holder.indexLabel.setText((position + 1) + "");

        return convertView;
    }

    private static class ChatHolder {
        ImageView sexIcon;
        TextView indexLabel;

        public ChatHolder(View view) {
            sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
            indexLabel = (TextView) view.findViewById(R.id.tv_index);
        }
    }
}
