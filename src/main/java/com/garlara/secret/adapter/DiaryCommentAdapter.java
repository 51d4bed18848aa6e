/*
 * Renders the comments under a diary entry: avatar, time, like count and icon, a clickable
 * "nickname 回复 reply-target" header and the body text. Click handling lives in two listeners.
 * SupportClickListener toggles likes through likeHelper and replyMode, and CommenterClickListener
 * opens profiles. The context is cast to Activity for the nickname spans, so the adapter must be
 * created with an Activity.
 */
package com.garlara.secret.adapter;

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
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.executor.DiaryExcutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.f.ActivityLinkSpan;
import com.garlara.secret.f.ToastSpan;

import java.util.Date;
import java.util.List;

public class DiaryCommentAdapter extends BaseDataAdapter<DiaryComment> {

    /**
     * Sends like requests; SupportClickListener reaches it through this package-private field.
     */
    DiaryExcutor likeHelper;

    public DiaryCommentAdapter(Context context, List<DiaryComment> datas) {
        super(context, datas);
        likeHelper = new DiaryExcutor(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiaryComment comment = datas.get(position);
        DiaryCommentHolder holder = null;
        if (convertView == null) {
            convertView = inflate(R.layout.diary_comment_item, parent);
            holder = new DiaryCommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiaryCommentHolder) convertView.getTag();
        }

        // avatar
        ImageUtils.loadAvatarOrImage(context, comment.getOriginalurl(), holder.avatar, comment.getNickname(), 1, 11.0F);

        // time
        Date date = DateUtils.parseDateTime(comment.getCreateDate());
        // A date string that can't be parsed is shown raw rather than formatted.
        if (date == null) {
            holder.timeView.setText(comment.getCreateDate());
        } else  {
            holder.timeView.setText(DateUtils.formatMonthDayTime(date));
        }


        // The count and icon come from the comment as it stands, so a toggle made in
        // SupportClickListener appears once notifyDataSetChanged redraws the row.
        holder.likeCountView.setText("" + comment.getSupportNum());
        if (comment.getIsSupported() == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_diary_support);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_diary_unsupport);
        }

        bindNickname(holder, comment);

        bindContent(holder, comment);

        bindClicks(holder, comment);

        // The last row hides its divider and every other row shows it, which also resets recycled
        // rows.
        if (position == datas.size() - 1) {
            hide(holder.divider);
        } else {
            show(holder.divider);
        }

        return convertView;
    }

    private void bindContent(DiaryCommentHolder holder, DiaryComment comment) {
        // The content first goes through FaceManager's expression parsing, and the result is
        // linkified into the content view with the commenter's ID.
        CharSequence content = FaceManager.getInstance(context).parseExpression(context, comment.getContent());
        FaceManager.linkify(new SpannableString(content), holder.contentView, comment.getCommenterID());
    }

    private void bindNickname(DiaryCommentHolder holder, DiaryComment comment) {
        int color = DisplayUtil.getColor(R.color.text_span_color);

        String nickname = comment.getNickname();
        String replyName = comment.getReplyHeader();

        // With no reply target the header is the full nickname, left untruncated.
        String fullText = nickname;
        if (!TextUtils.isEmpty(replyName)) {
            // With a reply target both names are shortened. A nickname over 3 characters keeps its
            // first 3 plus "...". A reply name over 6 characters also keeps only its first 3 plus
            // "...". For example, "Alexander" replying to "Bo" gives "Ale... 回复 Bo".
            if (nickname.length() > 3) {
                nickname = nickname.substring(0, 3) + "...";
            }
            if (replyName.length() > 6) {
                replyName = replyName.substring(0, 3) + "...";
            }
            fullText = nickname + " 回复 " + replyName;
        }

        SpannableString spannable = new SpannableString(fullText);
        // The first span covers the possibly shortened nickname; anonymous commenters get a toast
        // span instead of a profile link.
        if (comment.getIsAnonymous() == 0) {
            spannable.setSpan(new ActivityLinkSpan((Activity) context, comment.getCommenterID(), color), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", color), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(replyName)) {
            // The 4 skips the separator " 回复 " (space, two characters, space); in the example
            // above the reply span runs from 10 to 12.
            int start = nickname.length() + 4;
            if (comment.getReplyToUserAnonymous() == 0) {
                spannable.setSpan(new ActivityLinkSpan((Activity) context, comment.getReplyToUserId(), color), start, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ToastSpan("Ta戴上了面具，无法查看更多信息", color), start, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.nicknameView.setText(spannable);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        holder.nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Above zero, like taps go through postCommentSupport with this mode; zero or below uses
     * supportDiaryComment. The caller sets it through setReplyMode.
     */
    int replyMode;

    public void setReplyMode(int mode) {
        this.replyMode = mode;
    }

    private void bindClicks(DiaryCommentHolder holder, DiaryComment comment) {

        // Listeners are rebuilt on every bind so a recycled row never acts on the comment it
        // showed before.
        holder.likeLayout.setOnClickListener(new SupportClickListener(this, comment));
        holder.avatar.setOnClickListener(new CommenterClickListener(this, comment));


    }

    private static class DiaryCommentHolder {
        public DiaryCommentHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            timeView = (TextView) convertView.findViewById(R.id.tv_time);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
            likeCountView = (TextView) convertView.findViewById(R.id.tv_like_count);
            likeLayout = convertView.findViewById(R.id.lay_like);
            divider = convertView.findViewById(R.id.divider);
            likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
        }

        ImageView avatar;
        TextView  nicknameView;
        TextView  timeView;
        TextView  contentView;
        TextView  likeCountView;
        ImageView likeIcon;
        View likeLayout;
        View divider;
    }
}
