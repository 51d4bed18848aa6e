/*
 * Renders the comment rows under a secret and sends like toggles to the server. getView binds each
 * Comment into a recycled row through CommentViewHolder and styles rows written by the secret's
 * owner differently. It stores the Comment on the like icon and the avatar URL on the avatar, so
 * the shared onClick can act without a position lookup. A like tap flips the Comment's state
 * locally, redraws the list, then posts the new state through postSupport with a
 * CommentSupportCallback.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Comment;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.view.RoundAngleImageView;

import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 评论适配器
 * 
 */
public class CommentAdapter extends BaseDataAdapter<Comment> implements View.OnClickListener {

    /**
     * Shared HTTP client from the application singleton; every like request from this adapter goes
     * through it.
     */
    private FinalHttp http = BaseApplication.getInstance().getFinalHttp();
    private Secret secret;

    public CommentAdapter(Context context, List<Comment> datas) {
        super(context, datas);
    }

    /**
     * Only this constructor sets secret; with the two-argument form every row is drawn as a
     * non-owner comment.
     */
    public CommentAdapter(Context context, Secret secret, List<Comment> datas) {
        super(context, datas);
        this.secret = secret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = datas.get(position);
        CommentViewHolder holder;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // kept in the view tag.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.comment_item, parent, false);
            holder.avatar = (RoundAngleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_comment_info);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        String commentInfo = null;
        String avatarUrl = null;
        // Owner detection needs secret to be set and calls equals on getCommenterID(), so that ID
        // must be non-null whenever secret is present.
        if (secret != null && comment.getCommenterID().equals(secret.getOwnerId())) {
            holder.commentText.setTextColor(context.getResources().getColor(
                    R.color.owner_font_color));
            // The label starts with a one-based floor number, so position 0 yields "1楼", followed
            // by the date and the like count, joined with dots.
            commentInfo = (position + 1) + "楼.楼主." + comment.getCreateDate() + "."
                    + comment.getSupportNum() + "❤";
            // For an anonymous secret (flag 1) the owner's row shows the comment's own image URL
            // instead of the secret owner's image.
            if (secret.getIsAnonymous() == 1) {
                avatarUrl = comment.getOriginalurl();
            } else {
                avatarUrl = secret.getOwnerImageURL();
            }
        } else {
            holder.commentText.setTextColor(context.getResources().getColor(
                    R.color.black));
            commentInfo = (position + 1) + "楼." + comment.getCreateDate() + "."
                    + comment.getSupportNum() + "❤";
            avatarUrl = comment.getOriginalurl();
        }
        ImageUtils
                .displayImage(context, avatarUrl, holder.avatar);
        // onClick later opens the URL kept in this tag in the image viewer.
        holder.avatar.setTag(avatarUrl);
        holder.avatar.setOnClickListener(this);
        String content = "";
        // A reply header, when present, is put in front of the content with a full-width colon.
        if (TextUtils.isEmpty(comment.getReplyHeader())) {
            content = comment.getContent();
        } else {
            content = comment.getReplyHeader() + "：" + comment.getContent();
        }
        holder.commentText.setText(content);
        holder.infoText.setText(commentInfo);
        if (comment.getIsSupported() == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_comment_liked);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_comment_like);
        }
        // The Comment object itself rides on the icon, so onClick changes the same instance held
        // in datas.
        holder.likeIcon.setTag(comment);
        holder.likeIcon.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_like) {
            Comment comment = (Comment) v.getTag();
            if (comment.getIsSupported() == 1) {
                comment.unlike();
            } else {
                comment.like();
            }
            // The list is redrawn before the request goes out, so the icon changes at once,
            // whatever the server later answers.
            notifyDataSetChanged();
            // The state is read after toggling, so the server receives the new value.
            postSupport(comment, comment.getIsSupported());
        }
        if (v.getId() == R.id.iv_avatar) {
            String avatarUrl = (String) v.getTag();
            Navigator.openImageScan(context, avatarUrl);
        }
    }

    /**
     * 点赞
     * 
     * @param comment
     * @param isSupported
     */
    private void postSupport(final Comment comment, int isSupported) {
        String url = ApiUrls.buildDefaultUrl(ApiUrls.likecommentPhp);
        RequestParams params = new RequestParams();
        // Requires UserSession.currentUser to be set; its ID says who is liking.
        params.put("userID",
                UserSession.currentUser.getUserID());
        params.put("commentID", comment.getCommentID());
        params.put("isSupport", isSupported);
        // CommentSupportCallback adds no handling beyond passing success on to its base class.
        http.post(url, params.toAjaxParams(), new CommentSupportCallback(this));
    }

    /**
     * Holds the four row views so that recycled rows skip findViewById.
     */
    static class CommentViewHolder {
        RoundAngleImageView avatar;
        ImageView likeIcon;
        TextView commentText;
        TextView infoText;
    }
}
