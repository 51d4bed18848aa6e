/*
 * Renders up to five comments, each as one TextView built from clickable spans. The author name,
 * and an optional reply target, open a profile unless masked. The rest of the line reports an item
 * click to the listener set with setItemClickListener. FaceManager parses expressions and
 * linkifies the text, and LinkMovementMethod lets the spans receive taps.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.PhotoComment;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.face.FaceManager;
import com.garlara.view.toast.IlunToast;

import java.util.List;

public class PhotoCommentAdapter extends BaseDataAdapter<PhotoComment> {

    private AdapterView.OnItemClickListener itemClickListener;

    public PhotoCommentAdapter(Context context, List<PhotoComment> datas) {
        super(context, datas);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // Caps the row count at five, so 8 comments show only the first 5. A null list gives 0
        // rows.
        return datas == null ? 0 : Math.min(5, datas.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // The inflated layout's root is used directly as the TextView, so no holder is needed.
            convertView = inflate(R.layout.item_diary_bottom_comment, null);
        }

        TopicLog topicLog = datas.get(position);
        TextView textView = (TextView) convertView;

        String userName = topicLog.getUserNickName();
        StringBuilder builder = new StringBuilder();
        builder.append(userName);
        if (!TextUtils.isEmpty(topicLog.getReplyHeader())) {

            builder.append(" 回复 ");
            builder.append(topicLog.getReplyHeader());
        }

        // nameLength marks the end of the header before the colon and comment are appended. For
        // example, "ab 回复 cd" gives 8.
        int nameLength = builder.length();
        SpannableString span = FaceManager.getInstance(context).parseExpression(context, builder.append(":").append(topicLog.getComment()).toString());
        int length = userName == null ? 0 : userName.length();
        if (length > 0) {
            // The author span covers only the nickname, from 0 to its length. A null or empty name
            // gets no span.
            span.setSpan(new UserNameSpan(topicLog.getUserID(), topicLog.getHasMask()), 0, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(topicLog.getReplyHeader())) {
            // The reply-target span starts after the author name and the four-character " 回复 "
            // separator and ends at nameLength. For "ab 回复 cd" that is 6 to 8.
            span.setSpan(new UserNameSpan(topicLog.getReplyToUserId(), topicLog.getReplyToUserAnonymous()), length + " 回复 ".length(), nameLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The comment span runs from nameLength to the end, so it starts at the colon.
        span.setSpan(new CommentItemSpan(context, textView, position), nameLength, span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        FaceManager.linkify(span, null, topicLog.getUserID());
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }


    private class CommentItemSpan extends ClickableSpan {

        Context context;
        TextView textView;
        int position;

        CommentItemSpan(Context context, TextView textView, int position) {
            this.context = context;
            this.textView = textView;
            this.position = position;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The parent argument is null and the id argument is the TextView's view id, not
                // an adapter item id.
                itemClickListener.onItemClick(null, textView, position, textView.getId());
            }
        }
    }

    private class UserNameSpan extends ClickableSpan {

        String userId;
        int hasMask;

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.text_span_color));
            ds.setUnderlineText(false);
        }

        UserNameSpan(String userId, int hasMask) {
            this.userId = userId;
            this.hasMask = hasMask;
        }

        @Override
        public void onClick(View view) {

            // hasMask 1 shows a toast instead of opening the profile. Any other value navigates
            // using the adapter's context.
            if (hasMask == 1) {
                IlunToast.toast("Ta戴上了面具，无法查看更多信息");
            } else {
                Navigator.openUserProfile(context, userId);
            }
        }
    }


}
