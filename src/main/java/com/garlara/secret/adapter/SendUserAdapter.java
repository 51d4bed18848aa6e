/*
 * Feeds a RecyclerView with ScSendUser entries, each shown as an avatar with an unread badge, or
 * as a request label for the special apply entry. RecyclerView's create and bind calls are routed
 * to newViewHolder and bindViewHolder. Each bound row gets a SendUserClickListener, which reads
 * the adapter's activity and ConversationDao to decide where a tap leads.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.ScSendUser;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class SendUserAdapter extends RecyclerView.Adapter {

    /**
     * A user whose type equals this value is not a real sender. Its row shows the request label
     * instead of an avatar and count, and a tap opens the chat request screen.
     */
    public static final int TYPE_APPLY = -333;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same layout.
        return newViewHolder(viewGroup, i);
    }

    private List<ScSendUser> users;
    ConversationDao dataHelper;
    Activity activity;

    public SendUserAdapter(Activity activity, List<ScSendUser> users) {
        this.activity = activity;
        this.users = users;
        // The DAO is built once here and shared with every click listener for conversation
        // lookups.
        dataHelper = new ConversationDao(activity);
    }


    public ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.new_user_send_item, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder viewHolder, int i) {
        final ScSendUser sendUser = users.get(i);


        if (sendUser.getType() == TYPE_APPLY) {
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.requestView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.numView.setVisibility(View.VISIBLE);
            viewHolder.requestView.setVisibility(View.GONE);
            ImageUtils.displayImage(activity, sendUser.getAvatar(), viewHolder.avatarView);
        }

        viewHolder.itemLayout.setOnClickListener(new SendUserClickListener(this, sendUser));


        // The avatar border color follows UserSession.isMale(), not any field of the sender.
        if (UserSession.isMale()) {
            viewHolder.avatarView.setBorderColor(Color.parseColor("#00c6ff"));
        } else {
            viewHolder.avatarView.setBorderColor(Color.parseColor("#fdb9b9"));
        }

        // This block runs after the type branch, so it decides the badge's final visibility. For
        // example, 0 hides it, 42 shows "42" and 150 shows "99+".
        if (sendUser.getNewMessage() > 0) {
            viewHolder.numView.setVisibility(View.VISIBLE);
            if (sendUser.getNewMessage() > 99) {
                viewHolder.numView.setText("99+");
            } else {
                viewHolder.numView.setText("" + sendUser.getNewMessage());
            }
        } else {
            viewHolder.numView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView numView;
        private TextView requestView;
        private RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            requestView = (TextView) itemView.findViewById(R.id.tv_request);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
