/*
 * Binds comment rows showing the avatar, time, like state, a clickable nickname line and
 * expression-parsed content. getView fills the simple fields itself, then hands the nickname, the
 * content and the click wiring to three helpers in that order. Each nickname span either opens a
 * user's page or shows a masked-user toast, depending on the comment's mask flags. Like taps are
 * forwarded to the listener given at construction, with the row position and the adapter's
 * commentType.
 */
package com.garlara.secret.module.gossip.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.f.ActivityLinkSpan;
import com.garlara.secret.f.ToastSpan;
import com.garlara.secret.module.gossip.GossipItemViewListener;

import java.util.Date;
import java.util.List;

public class GossipCommentAdapter extends BaseDataAdapter<GossipComment> {

    GossipItemViewListener listener;
    /**
     * Passed with each like tap to the listener, alongside the row position.
     */
    int commentType;

    public GossipCommentAdapter(Context context, List<GossipComment> data,
            GossipItemViewListener listener, int commentType) {
        super(context, data);
        this.listener = listener;
        this.commentType = commentType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GossipComment comment = datas.get(position);
        if (comment != null) {
            CommentHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflate(R.layout.item_gossip_comment, null);
                holder = new CommentHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            ImageUtils.loadAvatarOrImage(context, comment.getAvatar(), holder.avatar, comment.getNickname(),1,11.0F);

            // When the create date does not parse, the raw string is shown as it is.
            Date date = DateUtils.parseDateTime(comment.getCreateDate());
            if (null == date) {
                holder.time.setText(comment.getCreateDate());
            } else {
                holder.time.setText(DateUtils.formatMonthDayTime(date));
            }
            holder.likeCount.setText(String.valueOf(comment
                    .getLikeNum()));
            // Only a like value of 1 shows the supported icon; any other value shows the
            // unsupported one.
            if (comment.getLike() == 1) {
                holder.likeIcon
                        .setImageResource(R.drawable.ic_diary_support);
            } else {
                holder.likeIcon
                        .setImageResource(R.drawable.ic_diary_unsupport);
            }

            bindNickname(holder, comment);
            bindContent(holder, comment);
            bindClickListeners(position, holder, comment);
		}
        return convertView;
    }

    /**
     * 用户名绑定事件和点击事件
     */
    private void bindNickname(CommentHolder holder, GossipComment comment) {
        int spanColor = DisplayUtil.getColor(R.color.text_span_color);
        // A null nickname becomes empty, and an empty nickname gets no author span later.
        String nickname = comment.getNickname() == null ? "" : comment.getNickname();
        String showNickname = nickname;

        String toNickname = comment.getReplyHeader();
        // With a reply target, both names are shortened. A nickname over 3 characters keeps its
        // first 3 plus dots, and a target over 6 characters also keeps its first 3 plus dots. A
        // target of 4 to 6 characters stays whole.
        if (!TextUtils.isEmpty(toNickname)) {
            if (nickname.length() > 3) {
                nickname = nickname.substring(0, 3) + "...";
            }
            if (toNickname.length() > 6) {
                toNickname = toNickname.substring(0, 3) + "...";
            }
            // For example, the nickname Alexander and the target Christopher give Ale... 回复
            // Chr..., which is 16 characters long.
            showNickname = nickname + " 回复 " + toNickname;
        }

        SpannableString span = new SpannableString(showNickname);
        // The author span covers only the nickname as it may have been shortened, from 0 to its
        // length.
        if (nickname.length() > 0) {
            if (comment.getHasMask() == 0) {
                span.setSpan(new ActivityLinkSpan((Activity)context, comment.getUserId() + "", spanColor),
                        0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", spanColor),
                        0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(toNickname)) {
            // The separator " 回复 " is 4 characters long, so the target span starts after it. In
            // the example above it runs from 10 to 16, and with an empty nickname it starts at 4.
            int from = nickname.length() + 4;
            // A reply user marked anonymous gets the masked toast instead of a profile link.
            if (comment.getReplyUserAnonymous() == 0) {
                span.setSpan(new ActivityLinkSpan((Activity)context, comment.getReplyUserId() + "", spanColor),
                        from, showNickname.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", spanColor),
                        from, showNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.nickname.setText(span);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        holder.nickname.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 内容表情显示
     */
    private void bindContent(CommentHolder holder, GossipComment comment) {
        SpannableString content = FaceManager.getInstance(context).parseExpression(context, comment.getComment());
        FaceManager.linkify(content, holder.content, comment.getUserId()+"");
    }

    /**
     * 头像点击、评论点赞点击事件
     */
    private void bindClickListeners(final int position, CommentHolder holder, final GossipComment comment) {
        // New listeners are set on every bind, so a recycled row always reports its current
        // position and comment.
        holder.likeLayout.setOnClickListener(new ItemClickListener(this, position));
        holder.avatar.setOnClickListener(new CommentUserClickListener(this, comment));
    }

    /**
     * Views of one comment row, found once per inflated row and kept as that row's tag.
     */
    private class CommentHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView content;
        private View likeLayout;
        private ImageView likeIcon;
        private TextView likeCount;
        private TextView time;

        public CommentHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            nickname = (TextView) view.findViewById(R.id.tv_nickname);
            content = (TextView) view.findViewById(R.id.tv_content);
            likeLayout = view.findViewById(R.id.lay_like);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
            likeCount = (TextView) view.findViewById(R.id.tv_like_count);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
