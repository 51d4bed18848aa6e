/*
 * Renders comments on a topic, each row showing an avatar, a formatted time, a like count and
 * icon, a nickname line and the comment text with expressions. The nickname line may read "A 回复
 * B", with each name as its own clickable span that links through ActivityLinkSpan, or shows a
 * toast when that user is masked. Tapping the like area toggles the like, and tapping the avatar
 * goes to TopicLogClickListener. Views are recycled, so every field and the divider are set on
 * each bind.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.f.ActivityLinkSpan;
import com.garlara.secret.f.ToastSpan;
import com.garlara.secret.face.FaceManager;

import java.util.Date;
import java.util.List;

public class TopicLogAdapter extends BaseDataAdapter<TopicLog> {
    public TopicLogAdapter(Context context, List<TopicLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final TopicLog currentLog = datas.get(i);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_toutiao_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置头像
        ImageUtils.displayImage(context, currentLog.getImgUrl(), viewHolder.avatarView);

        //评论时间
        Date commentDate = DateUtils.parseDateTime(currentLog.getCommentDate());
        // When the date string cannot be parsed, the raw string is shown instead of a formatted
        // month, day and time.
        if (commentDate == null) {
            viewHolder.timeView.setText(currentLog.getCommentDate());
        } else {
            viewHolder.timeView.setText(DateUtils.formatMonthDayTime(commentDate));
        }

        //评论点赞
        viewHolder.likeCountView.setText(String.valueOf(currentLog.getLikeNum()));
        // Only 1 counts as liked. String.valueOf above keeps setText from treating the count as a
        // resource ID.
        if (currentLog.getLike() == 1) {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_diary_support);
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.ic_diary_unsupport);
        }

        bindNickname(viewHolder, currentLog);
        bindContent(viewHolder, currentLog);
        bindActions(viewHolder, currentLog);

        // Only the last row hides the divider: with 5 comments, row 4 hides it and rows 0 to 3
        // show it. The show call restores a divider hidden in a recycled view.
        if (i == datas.size() - 1) {//最后一条隐藏分割线
            hide(viewHolder.dividerView);
        } else {
            show(viewHolder.dividerView);
        }

        return convertView;
    }

    private void bindNickname(ViewHolder viewHolder, final TopicLog commentDto) {
        int color = DisplayUtil.getColor(R.color.text_span_color);

        String nickname = commentDto.getUserNickName();

        String replyHeader = commentDto.getReplyHeader();
        String text;
        // Names are shortened only when the line includes a reply target; a plain nickname is
        // shown whole.
        if (!TextUtils.isEmpty(replyHeader)) {
            // For example, "abcdef" becomes "abc...", which is six characters, and that shortened
            // length sets where the first span ends.
            if (nickname.length() > 3) {
                nickname = nickname.substring(0, 3) + "...";
            }
            if (replyHeader.length() > 6) {
                replyHeader = replyHeader.substring(0, 3) + "...";
            }
            // The separator " 回复 " is four characters, which is why the second span starts at
            // nickname.length() + 4.
            text = nickname + " 回复 " + replyHeader;
        } else {
            text = nickname;
        }


        SpannableString spannableString = new SpannableString(text);

        // A hasMask of 0 links the nickname to the author's user ID; any other value gives a toast
        // span instead. The cast requires the adapter's context to be an Activity.
        if (commentDto.getHasMask() == 0) {//没有隐藏
            spannableString.setSpan(new ActivityLinkSpan((Activity) context, commentDto.getUserID(), color), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", color), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //第二个可点击
        if (!TextUtils.isEmpty(replyHeader)) {
            if (commentDto.getReplyToUserAnonymous() == 0) {
                // With the nickname "abc...", the reply target's span runs from 10 to the end of
                // the text.
                spannableString.setSpan(new ActivityLinkSpan((Activity) context, commentDto.getReplyToUserId(), color), nickname.length() + 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", color), nickname.length() + 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        viewHolder.nicknameView.setText(spannableString);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        viewHolder.nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 绑定内容
     *
     * @param viewHolder
     * @param commentDto
     */
    private void bindContent(ViewHolder viewHolder, final TopicLog commentDto) {
        // FaceManager turns expressions in the comment into a SpannableString, and linkify then
        // handles that string with the content view and the author's ID.
        String text = commentDto.getComment();
        SpannableString spannableString = FaceManager.getInstance(context).parseExpression(context, text);
        FaceManager.linkify(spannableString, viewHolder.contentView, commentDto.getUserID());
    }

    private void bindActions(final ViewHolder holder, final TopicLog commentDto) {

        // Fresh listeners on each bind keep recycled views tied to the current comment.
        holder.likeLayout.setOnClickListener(new TopicLikeClickListener(this, commentDto));

        holder.avatarView.setOnClickListener(new TopicLogClickListener(this, commentDto));
    }

    private static class ViewHolder {

        ImageView likeIcon;
        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        TextView contentView;
        TextView likeCountView;
        View likeLayout;
        View dividerView;

        public ViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
            likeLayout = view.findViewById(R.id.lay_like);
            dividerView = view.findViewById(R.id.divider);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        }
    }
}
