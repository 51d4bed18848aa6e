/*
 * List adapter that renders each GameUserFinalGrade as a row with an avatar, a coin amount
 * followed by the 面币 suffix, and a score; rows are recycled through a holder kept in the view's
 * tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameUserFinalGrade;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class GameFinalGradeAdapter extends
		BaseDataAdapter<GameUserFinalGrade>
{
	public GameFinalGradeAdapter(Context context,
			List<GameUserFinalGrade> datas)
	{
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GameUserFinalGrade entry = datas.get(position);
		GameFinalGradeHolder holder;
		if (convertView == null)
		{
			convertView = inflate(R.layout.game_play_final_user_item, null);
			holder = new GameFinalGradeHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (GameFinalGradeHolder) convertView.getTag();
		}
		String avatar = entry.getAvatar();
		ImageUtils.displayImage(context, avatar, holder.avatarImage);
		// Unlike the other result adapters, this one prints coins with no plus sign for positive
		// values.
		holder.coinText.setText(entry.getGameCoins() + "面币");
		// Concatenating with an empty string turns the score into text, so setText treats it as
		// characters and not as a string resource id.
		holder.gradeText.setText("" + entry.getGameScore());
		return convertView;
	}

	class GameFinalGradeHolder
	{
		private CircleImageView avatarImage;
		private TextView gradeText;
		private TextView coinText;

		private GameFinalGradeHolder(View convertView)
		{
			avatarImage = (CircleImageView) convertView
					.findViewById(R.id.iv_avatar);
			gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
			coinText = (TextView) convertView.findViewById(R.id.tv_coin);
		}
	}
}
