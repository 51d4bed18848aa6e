/*
 * Binds FaceScoreLog entries to rows showing the rater's avatar, nickname, score, creation date
 * and an optional grid of comment tags. A tap on the avatar goes to FaceScoreLogClickListener,
 * which may open that user's profile. Rows reuse views through a holder kept in the tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class FaceScoreLogAdapter extends BaseDataAdapter<FaceScoreLog> {
    public FaceScoreLogAdapter(Context context, List<FaceScoreLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FaceScoreLog log = datas.get(i);
        FaceScoreLogViewHolder holder;

        if (view == null) {
            view = inflate(R.layout.face_score_log_item, null);
            holder = new FaceScoreLogViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FaceScoreLogViewHolder) view.getTag();
        }

        ImageUtils.displayImage(context, log.getImageUrl(), holder.avatarView);

        holder.nameView.setText(log.getNickName());
        // The score is shown with a fixed suffix appended, so 8 appears as "8分".
        holder.scoreView.setText(log.getCommentScore() + "分");
        holder.timeView.setText(log.getCreateDate());

        // When isCorrect accepts the comment list, the grid is shown and given a new TagAdapter on
        // every bind. Otherwise it is hidden, so a recycled row does not keep the previous log's
        // tags.
        if (isCorrect(log.getCommentList())) {
            show(holder.tagGrid);
            TagAdapter adapter = new TagAdapter(context, log.getCommentList());
            holder.tagGrid.setAdapter(adapter);
        } else {
            hide(holder.tagGrid);
        }

        // A new listener per bind ties the tap to this row's log rather than to one from a
        // recycled row.
        holder.avatarView.setOnClickListener(new FaceScoreLogClickListener(this, log));

        return view;
    }

    class FaceScoreLogViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView scoreView;
        private TextView timeView;
        private GridView tagGrid;

        private FaceScoreLogViewHolder(View view) {
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            scoreView = (TextView) view.findViewById(R.id.tv_score);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            tagGrid = (GridView) view.findViewById(R.id.gv_tag);
        }
    }
}
