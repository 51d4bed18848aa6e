/*
 * Binds LineFriend records to friend rows showing an avatar, a nickname and a bracketed relation
 * label, and turns taps on the row or its avatar into a chat request. Both tap listeners call
 * sendRelationRequest, which maps the friend's relation type to a location code and asks the
 * shared ConversationExecutor to open a chat, using the friend's cid when it has one.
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
import com.garlara.secret.entity.LineFriend;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.List;

public class LineFriendAdapter2 extends BaseDataAdapter<LineFriend> {
    private ConversationExecutor requestExecutor;

    public LineFriendAdapter2(Context context, List<LineFriend> list) {
        super(context, list);
        // One executor serves every row for the adapter's lifetime.
        this.requestExecutor = new ConversationExecutor(context);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflating against the parent without attaching gives the item the parent's layout
            // params; the holder is built once and kept as the view's tag.
            view = this.inflater.inflate(R.layout.line_friend_item, parent, false);
            view.setTag(new ItemHolder(view));
        }
        bindItem(getItem(position), (ItemHolder) view.getTag());
        return view;
    }

    private void bindItem(LineFriend data, ItemHolder holder) {
        ImageUtils.displayImage(this.context, data.getImgUrl(), holder.avatarImage);
        holder.nameText.setText(data.getNickName());
        holder.infoText.setText(buildRelationLabel(data));
        holder.mainView.setOnClickListener(new MainViewClickListener(this, data));
        holder.avatarImage.setOnClickListener(new AvatarClickListener(this, data));
    }

    /**
     * Location code by relation type: 0 gives 4, 1 gives 5, 2 gives 6, 3 gives 7, and any other
     * type keeps 8. A null friend sends nothing.
     */
    final void sendRelationRequest(LineFriend friend) {
        int location = 8;
        if (friend != null) {
            switch (friend.getRelationType()) {
                case 0:
                    location = 4;
                    break;
                case 1:
                    location = 5;
                    break;
                case 2:
                    location = 6;
                    break;
                case 3:
                    location = 7;
                    break;
            }

            // A positive cid selects requestChatUser, which also receives the cid and the friend's
            // hasMask value; otherwise requestChat gets neither.
            if (friend.getCid() > 0L) {
                this.requestExecutor.requestChatUser(friend.getUserId(), friend.getCid(), friend.getApplySource(), location, friend.getHasMask(), null);
            } else {
                this.requestExecutor.requestChat(friend.getUserId(), friend.getApplySource(), location, null);
            }
        }

    }

    /**
     * Builds the info line: the 两面好友 tag first when isFriend is 1, then the tag for relation types
     * 0 to 3. A friend with isFriend 1 and type 0 gets "[两面好友][情侣]"; a null friend, or one with
     * neither, gets an empty string.
     */
    private String buildRelationLabel(LineFriend friend) {
        String label = "";
        if (friend != null) {
            if (friend.getIsFriend() == 1) {
                label = label + "[两面好友]";
            }

            switch (friend.getRelationType()) {
                case 0:
                    label = label + "[情侣]";
                    break;
                case 1:
                    label = label + "[知己]";
                    break;
                case 2:
                    label = label + "[闺蜜]";
                    break;
                case 3:
                    label = label + "[家人]";
            }
        }

        return label;
    }

    /**
     * Caches the four child views so findViewById runs once per inflated row.
     */
    static class ItemHolder {
        TextView infoText;
        TextView nameText;
        ImageView avatarImage;
        View mainView;

        ItemHolder(View itemView) {
            this.mainView = itemView.findViewById(R.id.main);
            this.infoText = (TextView) itemView.findViewById(R.id.tv_info);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.avatarImage = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }
    }
}
