/*
 * Shows schoolmates as cells with avatar, nickname and relation text, and tapping the avatar opens
 * that user's profile through SchoolmateClickListener. Cells are recycled through a
 * SchoolmateViewHolder kept as the view's tag, and each bind writes the current position into it.
 */
package com.garlara.secret.module.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Schoolmate;

import java.util.List;

public class SchoolmateAdapter extends BaseDataAdapter<Schoolmate> {

    public SchoolmateAdapter(Context context, List<Schoolmate> photos) {
        super(context, photos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Schoolmate mate = datas.get(position);
        SchoolmateViewHolder holder = null;
        // A missing view, or one without a tagged holder, is inflated into a new holder; otherwise
        // the tagged holder is reused as is.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflate(R.layout.item_profile_mate, parent);
            holder = new SchoolmateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SchoolmateViewHolder) convertView.getTag();

        }
        holder.position = position;
        ImageUtils.loadAvatarOrImage(context, mate.getAvatar(), holder.avatar, mate.getNickname(), 1, 16.0f);
        holder.nicknameText.setText(mate.getNickname());
        holder.relationText.setText(mate.getMateTypeString());
        // A new listener is set on every bind, so a recycled cell opens the schoolmate it now
        // shows, not the one it first held.
        holder.avatar.setOnClickListener(new SchoolmateClickListener(this, mate));

        return convertView;
    }

    /**
     * Caches the views of one cell; position is rewritten on each bind.
     */
    private class SchoolmateViewHolder {
        private LinearLayout itemLayout;
        private ImageView avatar;
        private TextView nicknameText;
        private TextView relationText;

        int position;

        public SchoolmateViewHolder(View view) {
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            avatar = (ImageView) view.findViewById(R.id.iv_head);
            nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
            relationText = (TextView) view.findViewById(R.id.tv_relation);
        }
    }
}
