/*
 * Binds ScoreIcon items to rows that show each icon as a GIF, with a stroke overlay visible only
 * where isChoose is 1. Each row's click goes to ScoreIconClickListener, which marks that position
 * as the single chosen item and redraws. Together they give single selection over the list.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.ScoreIcon;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ScoreIconAdapter extends BaseDataAdapter<ScoreIcon> {

   public ScoreIconAdapter(Context context, List<ScoreIcon> data) {
    super(context, data);
  }

  @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ScoreIcon scoreIcon = datas.get(position);
      // Rows are recycled: the holder is created with a newly inflated row and otherwise read back
      // from the row's tag.
      ScoreIconViewHolder viewHolder = null;

      if (convertView == null) {
        convertView = inflate(R.layout.score_icon_item, null);
        viewHolder = new ScoreIconViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ScoreIconViewHolder) convertView.getTag();
      }

      // Loads the GIF from the icon URL, with default_image passed as the default drawable
      // resource.
      ImageUtils.displayGif(context, scoreIcon.getIconUrl(),
          viewHolder.iconView, R.drawable.default_image);

      // Both branches set visibility, so a recycled row never keeps a previous icon's stroke.
      if (scoreIcon.getIsChoose() == 1) {
        viewHolder.strokeView.setVisibility(View.VISIBLE);
      } else {
        viewHolder.strokeView.setVisibility(View.GONE);
      }
      // A new listener per bind holds the current position, so a recycled row selects the item it
      // now shows.
      convertView.setOnClickListener(new ScoreIconClickListener(ScoreIconAdapter.this, position));
      return convertView;
    }

    class ScoreIconViewHolder {

        private GifImageView iconView;
        private ImageView strokeView;

        private ScoreIconViewHolder(View view) {
            iconView = (GifImageView) view.findViewById(R.id.iv_gif);
            strokeView = (ImageView) view.findViewById(R.id.iv_stroke);
        }
    }
}
