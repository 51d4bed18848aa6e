/*
 * Binds comment rows with avatar, nickname, optional like controls, and a content line that may
 * start with a colored reply header. Holders are kept by position so that refreshLike can redraw
 * one row's like icon and count after its like state in datas changes, without rebuilding the
 * list. Like taps go through ZanClickListener to the listener given at construction.
 */
package com.garlara.secret.module.gossip.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ColorTextUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.module.gossip.GossipItemViewListener;
import com.garlara.view.RoundAngleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZanCommentAdapter extends BaseDataAdapter<GossipComment> {

    GossipItemViewListener listener;
    int commentType;
    /**
     * Maps each position to the holder last bound for it; getView fills it, refreshLike reads it,
     * and nothing here clears it.
     */
    private Map<Integer, ZanCommentHolder> holders;
    /**
     * When false, the like icon and count are hidden and no click listener is set.
     */
    private boolean showActions;

    public ZanCommentAdapter(Context context, List<GossipComment> data,
            GossipItemViewListener listener, int commentType, boolean showActions) {
        super(context, data);
        this.listener = listener;
        this.commentType = commentType;
        holders = new HashMap<Integer, ZanCommentHolder>();
        this.showActions = showActions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GossipComment comment = datas.get(position);
        if (comment != null) {
            ZanCommentHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflate(R.layout.item_gossip_comment, null);
                holder = new ZanCommentHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ZanCommentHolder) convertView.getTag();
            }
            holders.put(position, holder);

            ImageUtils.displayImage(context, comment.getAvatar(), holder.avatar);
            holder.nickname.setText(comment.getNickname());

            // Cleared first because the text below is appended; a recycled row would otherwise
            // keep the previous comment's text.
            holder.content.setText(null);
            // With a reply header, the line reads "回复 " + header + ": " in the light color,
            // followed by the comment.
            if (!TextUtils.isEmpty(comment.getReplyHeader())) {
                int color = context.getResources().getColor(R.color.text_color_light);
                holder.content.append(ColorTextUtils.colorText("回复 ", color));
                String replyBody = comment.getReplyHeader();
                holder.content.append(ColorTextUtils.colorText(replyBody + ": ", color));
            }
            SpannableString content = FaceManager.getInstance(context)
                    .parseExpression(context, comment.getComment());
            holder.content.append(content);

            // showActions is fixed for each adapter, so every row shows or hides the like controls
            // the same way.
            if (showActions) {
                holder.zanIcon.setVisibility(View.VISIBLE);
                holder.zanCount.setVisibility(View.VISIBLE);
                bindLike(holder, comment);
                // A null listener leaves the icon and count without a new click handler.
                if (listener != null) {
                    // The same listener object serves both the icon and the count.
                    ZanClickListener listener = new ZanClickListener(this, position);
                    holder.zanIcon.setOnClickListener(listener);
                    holder.zanCount.setOnClickListener(listener);
                }
            } else {
                holder.zanIcon.setVisibility(View.GONE);
                holder.zanCount.setVisibility(View.GONE);
            }
		}
        return convertView;
    }

    private void bindLike(ZanCommentHolder holder, GossipComment comment) {
        // Only a like value of 1 shows the pressed icon.
        if (comment.getLike() == 1) {
            holder.zanIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            holder.zanIcon.setImageResource(R.drawable.ic_face_zan);
        }
        holder.zanCount.setText(comment.getZanNum());
    }

    /**
     * Does nothing when no holder was recorded for the position or its comment is null.
     */
    public void refreshLike(int position) {
        ZanCommentHolder holder = holders.get(position);
        GossipComment comment = datas.get(position);
        if (holder != null && comment != null) {
            bindLike(holder, comment);
        }
    }

    /**
     * Views of one comment row, found once per inflated row and kept as that row's tag.
     */
    class ZanCommentHolder {
        private RoundAngleImageView avatar;
        private TextView nickname;
        private TextView content;
        private TextView zanCount;
        private ImageView zanIcon;

        public ZanCommentHolder(View view) {
            avatar = (RoundAngleImageView) view.findViewById(R.id.iv_head);
            nickname = (TextView) view.findViewById(R.id.tv_nickname);
            content = (TextView) view.findViewById(R.id.tv_content);
            zanCount = (TextView) view.findViewById(R.id.tv_zan_num);
            zanIcon = (ImageView) view.findViewById(R.id.iv_zan);
        }
    }
}
