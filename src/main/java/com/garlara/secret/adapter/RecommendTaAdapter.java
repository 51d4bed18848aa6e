/*
 * Shows recommended users, where each row is either a user card or a single button. getView binds
 * the name, avatar and status line from the RecommendTa, then picks the button or the card from
 * its isButton flag. The button's listener asks the owning RecommendTaFragment to refresh.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.secret.fragment.RecommendTaFragment;
import com.garlara.view.SquareLayout;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class RecommendTaAdapter extends BaseDataAdapter<RecommendTa> {

    /**
     * Kept so RecommendTaButtonListener can call refresh on it.
     */
    RecommendTaFragment fragment;

    public RecommendTaAdapter(Context context, List<RecommendTa> progresses, RecommendTaFragment fragment) {
        super(context, progresses);
        this.fragment = fragment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecommendTa recommend = datas.get(position);
        RecommendTaViewHolder viewHolder = null;
        // Rows are reused through the view holder stored in the tag. That is why every visibility
        // below is set in both branches: it clears state left over from an earlier item.
        if (convertView == null) {
            convertView = inflate(R.layout.recommend_ta_item, null);
            viewHolder = new RecommendTaViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendTaViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(recommend.getNickname());
        ImageUtils.displayImage(context, recommend.getHeadImgUrl(), viewHolder.avatar);
        // A userStatus of 0 hides the line image; any other value shows it.
        if (recommend.getUserStatus() == 0) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // An isButton of 1 swaps the card for the button; any other value shows the card and hides
        // the button.
        if (recommend.getIsButton() == 1) {
            viewHolder.button.setVisibility(View.VISIBLE);
            viewHolder.card.setVisibility(View.GONE);
            // A new listener is attached each time a button row is bound.
            viewHolder.button.setOnClickListener(new RecommendTaButtonListener(this));
        } else {
            viewHolder.button.setVisibility(View.GONE);
            viewHolder.card.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Looks up the row's seven child views once per inflated row.
     */
    class RecommendTaViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView bubble;
        RelativeLayout bubbleLayout;
        ImageView line;
        SquareLayout button;
        SquareLayout card;

        private RecommendTaViewHolder(View view) {
            this.line = (ImageView) view.findViewById(R.id.iv_isline);
            this.bubble = (TextView) view.findViewById(R.id.tv_bubble);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            this.bubbleLayout = (RelativeLayout) view.findViewById(R.id.rl_bubble);
            this.button = (SquareLayout) view.findViewById(R.id.sq_btn);
            this.card = (SquareLayout) view.findViewById(R.id.sq);
        }
    }
}
