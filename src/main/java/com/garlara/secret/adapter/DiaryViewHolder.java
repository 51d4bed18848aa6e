/*
 * Holds the views of one diary list row, looked up once by id in the constructor so binding code
 * can reuse them when the row is recycled. Fields are public and are read and set directly by
 * callers. The views cover the author header, the media area for photos, sound, music and video,
 * the like, comment and share bar, manager buttons, bottom comments and a new-comment prompt.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.StaggeredLayout;

public class DiaryViewHolder {
    /**
     * Not set by the constructor; callers assign it after creating the holder.
     */
    public int viewType;
    /**
     * Outer diary container, a recommendation tag, the text body and the author header views:
     * avatar, nickname and the relation, mate and education labels.
     */
    public View diaryLayout;
    public View mateRecommendTag;
    public TextView contentText;
    public ImageView avatarImage;
    public View nicknameLayout;
    public TextView nicknameText;
    public TextView friendText;
    public TextView relationText;
    public TextView mateText;
    public TextView addMateText;
    public TextView eduInfoText;
    public TextView topText;
    /**
     * Media area: a photo container with a StaggeredLayout, a sound row with play status and
     * duration, a music block with cover, play button, author and title, and a video block with
     * thumbnail and play button.
     */
    public View mediaContent;
    public View photoLayout;
    public StaggeredLayout staggeredLayout;
    public View musicContent;
    public View soundLayout;
    public ImageView soundImage;
    public ImageView playStatusImage;
    public TextView soundTimeText;
    public View musicLayout;
    public ImageView imageView;
    public ImageView musicPlayImage;
    public TextView authorText;
    public TextView musicNameText;
    public View videoLayout;
    public ChatPhotoView videoImage;
    public ImageView playImage;
    public TextView timeText;
    /**
     * Footer views: the status bar with like, comment and share controls, and the manager
     * operation layout with its ignore and agree buttons.
     */
    public View statusLayout;
    public View likeLayout;
    public ImageView likeImage;
    public TextView likeCountText;
    public View commentLayout;
    public TextView commentCountText;
    public View shareLayout;
    public View managerLayout;
    public View footerDivider;
    public TextView ignoreText;
    public TextView agreeText;
    /**
     * Bottom comments block, with a "show all" label and a ListView for the comment rows.
     */
    public View bottomCommentsLayout;
    public TextView showAllText;
    public ListView commentList;
    /**
     * Prompt views for new comments, with an icon and a text.
     */
    public View newCommentLayout;
    public ImageView newCommentImage;
    public TextView newCommentText;

    /**
     * Each lookup searches the given row view. A field is null when that layout has no view with
     * the id, so layouts that leave out a section yield null fields for it. The casts throw if a
     * view with the id has a different type.
     */
    public DiaryViewHolder(View v) {
        diaryLayout = v.findViewById(R.id.ll_diary);
        mateRecommendTag = v.findViewById(R.id.mate_recommend_tag);
        contentText = (TextView) v.findViewById(R.id.tv_content);
        avatarImage = (ImageView) v.findViewById(R.id.iv_avatar);
        nicknameLayout = v.findViewById(R.id.coordinate_nickname);
        nicknameText = (TextView) v.findViewById(R.id.tv_nickname);
        friendText = (TextView) v.findViewById(R.id.tv_friend);
        relationText = (TextView) v.findViewById(R.id.tv_relation);
        mateText = (TextView) v.findViewById(R.id.tv_mate);
        addMateText = (TextView) v.findViewById(R.id.tv_add_mate);
        eduInfoText = (TextView) v.findViewById(R.id.tv_edu_info);
        topText = (TextView) v.findViewById(R.id.tv_top);
        mediaContent = v.findViewById(R.id.v_media_content);
        photoLayout = v.findViewById(R.id.rl_photo);
        staggeredLayout = (StaggeredLayout) v.findViewById(R.id.staggered);
        musicContent = v.findViewById(R.id.fl_music_content);
        soundLayout = v.findViewById(R.id.rl_sound);
        soundImage = (ImageView) v.findViewById(R.id.iv_sound);
        playStatusImage = (ImageView) v.findViewById(R.id.iv_play_statu);
        soundTimeText = (TextView) v.findViewById(R.id.tv_sound_time);
        musicLayout = v.findViewById(R.id.ll_music_content);
        imageView = (ImageView) v.findViewById(R.id.iv_img);
        musicPlayImage = (ImageView) v.findViewById(R.id.iv_music_play);
        authorText = (TextView) v.findViewById(R.id.tv_author);
        musicNameText = (TextView) v.findViewById(R.id.tv_music_name);
        videoLayout = v.findViewById(R.id.rl_video);
        videoImage = (ChatPhotoView) v.findViewById(R.id.iv_video);
        playImage = (ImageView) v.findViewById(R.id.iv_play);
        timeText = (TextView) v.findViewById(R.id.tv_time);
        statusLayout = v.findViewById(R.id.lay_status);
        likeLayout = v.findViewById(R.id.ll_like);
        likeImage = (ImageView) v.findViewById(R.id.iv_like);
        likeCountText = (TextView) v.findViewById(R.id.tv_like_count);
        commentLayout = v.findViewById(R.id.ll_comment);
        commentCountText = (TextView) v.findViewById(R.id.tv_comments_count);
        shareLayout = v.findViewById(R.id.fl_share);
        managerLayout = v.findViewById(R.id.ll_manager_operation);
        ignoreText = (TextView) v.findViewById(R.id.tv_ignore);
        agreeText = (TextView) v.findViewById(R.id.tv_agree);
        footerDivider = v.findViewById(R.id.v_footer_divider);
        bottomCommentsLayout = v.findViewById(R.id.ll_bottom_comments);
        showAllText = (TextView) v.findViewById(R.id.tv_show_all);
        commentList = (ListView) v.findViewById(R.id.lv_comments);
        newCommentLayout = v.findViewById(R.id.ll_new_comment);
        newCommentImage = (ImageView) v.findViewById(R.id.iv_new_comment);
        newCommentText = (TextView) v.findViewById(R.id.tv_new_comment);
    }
}
