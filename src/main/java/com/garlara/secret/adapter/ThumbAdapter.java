/*
 * Feeds a RecyclerView of a ranked user's photo thumbnails, followed by one extra cell showing
 * their total picture count. The thumbnail list is copied into thumbs at construction with an
 * empty string appended, so the item count is always the thumbnails plus one. Taps on either cell
 * open CRankUserPhotosActivity through the two listener classes, which read activity, sex,
 * conversation and ranking from this adapter.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScUserRanking;

import java.util.ArrayList;
import java.util.List;

public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {

    Activity activity;

    /**
     * Holds the copied URLs plus the trailing placeholder, so it is never empty, and a size of 1
     * means the ranking had no thumbnails.
     */
    List<String> thumbs = new ArrayList<>();

    ScUserRanking ranking;

    Conversation conversation;

    int sex;

    public ThumbAdapter(Activity activity, ScUserRanking ranking, Conversation conversation, int sex) {
        this.activity = activity;
        this.ranking = ranking;
        this.conversation = conversation;
        this.sex = sex;
        final List<String> thumbList = ranking.getThumbList();
        // A null or empty thumbnail list leaves only the placeholder; three URLs, for example,
        // give four items, and index 3 shows the count.
        if (thumbList != null && thumbList.size() > 0) {
            thumbs.addAll(thumbList);
        }
        // placeholder
        thumbs.add("");
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.crank_thumb_item, null);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbHolder thumbHolder, int i) {
        String thumb = thumbs.get(i);
        // there is an additional placeholder item for showing number
        if (i == thumbs.size() - 1) {
            thumbHolder.numView.setVisibility(View.VISIBLE);
            thumbHolder.numView.setText(ranking.getPictureNum() + "");
            thumbHolder.avatar.setVisibility(View.GONE);
        } else {
            thumbHolder.numView.setVisibility(View.GONE);
            thumbHolder.avatar.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(activity, thumb, thumbHolder.avatar);
        }
        // Both listeners are set on every bind, so whichever of the two views is visible responds
        // to taps.
        thumbHolder.avatar.setOnClickListener(new ThumbOpenListener(this));
        thumbHolder.numView.setOnClickListener(new ThumbClickListener(this));
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    public static final class ThumbHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;

        private TextView numView;

        public ThumbHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            numView = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
