/*
 * Shows friends as rows with an avatar and one line of text, reusing recycled rows through a
 * holder cached in the view tag. What the text line shows depends on the friend's type.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Friend;

import java.util.List;

public class FriendAdapter extends BaseDataAdapter<Friend> {
    public FriendAdapter(Context context, List<Friend> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Friend friend = datas.get(i);
        FriendHolder holder = null;
        if (view == null) {
            view = inflate(R.layout.friend_item, viewGroup);
            holder = new FriendHolder(view);
            view.setTag(holder);
        } else {
            holder = (FriendHolder) view.getTag();
        }
        // A null or empty avatar address sets the default drawable directly, which also resets a
        // recycled row when there is nothing to load; otherwise the image loader gets the same
        // drawable as its placeholder.
        if (TextUtils.isEmpty(friend.getAvatar())) {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        } else {
            ImageUtils.displayImageWithPlaceholder(context, friend.getAvatar(), holder.avatar, R.drawable.default_avatar);
        }
        // Types 2 and 3 show the friend's name; type 0 and every other value show the conversation
        // topic, so for example a friend of type 5 shows its topic.
        switch (friend.getType()) {
            case 0:
                holder.topic.setText(friend.getConversationTopic());
                break;
            case 2:
                holder.topic.setText(friend.getName());
                break;
            case 3:
                holder.topic.setText(friend.getName());
                break;
            default:
                holder.topic.setText(friend.getConversationTopic());
                break;
        }
        return view;
    }

    private class FriendHolder {
        ImageView avatar;
        TextView topic;

        public FriendHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            topic = (TextView) view.findViewById(R.id.tv_topic);
        }
    }
}
