/*
 * Renders comments on a topic, each row showing an avatar with a profile-opening click listener, a
 * reaction icon, expression-parsed comment text, the nickname and a relative comment time. The
 * comment text goes through FaceManager twice. parseExpression turns the raw string into a
 * CharSequence, and that result is wrapped in a SpannableString and handed to linkify along with
 * the target TextView and the commenter's user id. Views are recycled via the CommentHolder in
 * each view's tag.
 */
package com.garlara.secret.adapter;

import android.text.SpannableString;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.face.FaceManager;
import com.garlara.view.rounded.CircleImageView;

import java.util.Date;
import java.util.List;

public class TopicLogCommentAdapter extends BaseDataAdapter<TopicLog> {

    public TopicLogCommentAdapter(Context context, List<TopicLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicLog commentItem = datas.get(position);

        CommentHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.album_comment_item, null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, commentItem.getImgUrl(), holder.avatar);
        // The listener is rebuilt on each bind so it captures the log for the current position,
        // not one from an earlier use of this view.
        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, commentItem));

        // isClick 0 hides the icon. Values 1 and 2 show it with two different pressed drawables.
        // Any other value changes neither visibility nor image.
        if (commentItem.getIsClick() == 0) {
            hide(holder.likeIcon);
        } else if (commentItem.getIsClick() == 1) {
            show(holder.likeIcon);
            holder.likeIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else if (commentItem.getIsClick() == 2) {
            show(holder.likeIcon);
            holder.likeIcon.setImageResource(R.drawable.ic_album_cai_press);
        }

        // The FaceManager instance is fetched through getInstance with the context on every bind.
        FaceManager faceManager = FaceManager.getInstance(context);
        CharSequence expe= faceManager.parseExpression(context, commentItem.getComment());
        // getView never sets the comment TextView's text directly. That view is passed to linkify
        // together with the spannable text and the user id.
        FaceManager.linkify(new SpannableString(expe), holder.comment, commentItem.getUserID());

        holder.name.setText(commentItem.getUserNickName());
        String commentDate = commentItem.getCommentDate();
        // A null or empty date clears the label, so a recycled row does not show the previous
        // comment's time. Other strings go through parseDateTime, not the lenient parser that
        // InteractAdapter uses.
        if (commentDate!=null && commentDate.length()>0) {
            Date putDate = DateUtils.parseDateTime(commentDate);
            // The seconds between the current time and the parsed date are handed to
            // formatRelativeTime for the label text.
            String relativeDate = DateUtils.formatRelativeTime(DateUtils.secondsBetween(new Date(), putDate));
            holder.date.setText(relativeDate);
        }else{
            holder.date.setText("");
        }


        return convertView;
    }

    class CommentHolder {
        private TextView name;
        private TextView comment;
        private TextView date;
        private CircleImageView avatar;
        private ImageView likeIcon;

        private CommentHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_name);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            date = (TextView) view.findViewById(R.id.tv_date);
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            likeIcon = (ImageView) view.findViewById(R.id.iv_isClick);
        }
    }
}
