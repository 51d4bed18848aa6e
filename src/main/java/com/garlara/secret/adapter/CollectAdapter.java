/*
 * Binds collection entries to rows showing avatar, online mark, name, self-introduction and a
 * collect button styled by the entry's collection flag. Tapping the button sends the opposite
 * action through FriendExecutor. The callback given with that action updates the same entry and
 * button and then calls refreshCollect, which needs the adapter's context to be a CollectActivity.
 * Tapping the avatar opens the user's profile.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.CollectActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.CloseCollect;
import com.garlara.secret.executor.FriendExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class CollectAdapter extends BaseDataAdapter<CloseCollect> {

    private FriendExecutor api;

    public CollectAdapter(Context context, List<CloseCollect> datas) {
        super(context, datas);
        api = new FriendExecutor(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CloseCollect collect = datas.get(position);
        CollectViewHolder holder = null;

        // Rows are recycled. A view is inflated and its holder stored as the tag only when no old
        // view is given, so every field below is set in both branches to overwrite a previous
        // entry's state.
        if (convertView == null) {

            convertView = inflate(R.layout.collect_check_item, null);
            holder = new CollectViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (CollectViewHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, collect.getImgUrl(), holder.avatarView);
        if (collect.getUserStatus() == 1) {
            show(holder.onlineIcon);
        } else {
            hide(holder.onlineIcon);
        }
        holder.nameText.setText(collect.getNickName());
        // An empty monologue falls back to a placeholder: sex code 1 selects the 他 text and any
        // other value the 她 text.
        if (isCorrect(collect.getMonologue())) {
            holder.introText.setText(collect.getMonologue());
        } else {
            if (collect.getUserSex() == 1) {
                holder.introText.setText("他还没想好怎么介绍自己");
            } else {
                holder.introText.setText("她还没想好怎么介绍自己");
            }
        }

        // Flag 1 gives the mutual label in blue with no background, and any other value gives the
        // plain label on the theme shape. The two result callbacks apply exactly these two styles.
        if (collect.getIsCollection() == 1) {

            holder.statusText.setText("互相收藏");
            holder.statusText.setTextColor(Color.parseColor("#00c6ff"));
            holder.statusText.setBackground(null);

        } else {

            holder.statusText.setText("收藏");
            holder.statusText.setTextColor(Color.parseColor("#ffffff"));
            holder.statusText.setBackgroundResource(R.drawable.shape_corner_theme);
        }

        // New listeners are attached on every bind, so a recycled view always acts on the entry it
        // now shows.
        holder.statusText.setOnClickListener(new CollectClickListener(collect, holder.statusText));
        holder.avatarView.setOnClickListener(new ProfileClickListener(this, collect));

        return convertView;
    }

    /**
     * Casts the context to CollectActivity, so this only works inside that activity. Both collect
     * callbacks call it after a successful change.
     */
    final void refreshCollect() {
        ((CollectActivity) context).getMyCollectFragment().refresh();
    }

    class CollectViewHolder {

        CircleImageView avatarView;
        ImageView onlineIcon;
        TextView nameText;
        TextView introText;
        TextView statusText;

        private CollectViewHolder(View view) {

            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            onlineIcon = (ImageView) view.findViewById(R.id.iv_isline);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            introText = (TextView) view.findViewById(R.id.tv_intro);
            statusText = (TextView) view.findViewById(R.id.tv_statu);
        }

    }


    /**
     * Holds one row's entry and button so that a result callback can change both and reach the
     * adapter.
     */
    class CollectClickListener implements View.OnClickListener {

        CloseCollect collect;
        TextView collectButton;
        // outer adapter, reached by the result callbacks
        CollectAdapter adapter;

        private CollectClickListener(CloseCollect collect, TextView collectButton) {
            this.collect = collect;
            this.collectButton = collectButton;
            this.adapter = CollectAdapter.this;

        }

        @Override
        public void onClick(View view) {

            // Action 1 is sent for an entry that is already collected and 0 for one that is not.
            // The matching callback flips the flag only on an OK reply.
            if (collect.getIsCollection() == 1) {

                api.updateFriendAction(collect.getUserId(), 1, new RemoveCollectCallback(this));

            } else {

                api.updateFriendAction(collect.getUserId(), 0, new AddCollectCallback(this));

            }

        }
    }


}
