/*
 * Shows game results in pairs: each row's data is a list of GameDiceResult, whose first element
 * fills the left avatar, coin text and gold icon and whose second fills the right ones. getView
 * recycles rows through a tagged holder, and each side is written only when the list holds that
 * element, so a null or short list leaves that side's views as they were.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameDiceResult;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class GameBoyGirlResultAdapter extends
		BaseDataAdapter<List<GameDiceResult>>
{
	/**
	 * Holds the same context passed to the base class and is used here for loading the avatar
	 * images.
	 */
	private Context context;

	public GameBoyGirlResultAdapter(Context context,
			List<List<GameDiceResult>> datas)
	{
		super(context, datas);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		List<GameDiceResult> entry = datas.get(position);
		GameBoyGirlResultHolder holder;
		if (convertView == null)
		{
			convertView = inflate(R.layout.game_boy_girl_final_user_item, null);
			holder = new GameBoyGirlResultHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (GameBoyGirlResultHolder) convertView.getTag();
		}
		if (entry != null && entry.size() > 0)
		{
			GameDiceResult leftResult = entry.get(0);
			String leftAvatar = leftResult.getAvatar();
			ImageUtils.displayImage(context, leftAvatar, holder.leftAvatar);
			int leftCoins = leftResult.getGameCoins();
			// Positive amounts get an explicit plus sign, while zero and negatives print as the
			// number itself, e.g. 30 gives +30面币, 0 gives 0面币 and -10 gives -10面币.
			if (leftCoins > 0)
			{
				holder.leftCoinText.setText("+" + leftCoins + "面币");
			} else
			{
				holder.leftCoinText.setText(leftCoins + "面币");
			}
			// Only an investor flag of exactly 1 shows the gold icon; INVISIBLE rather than GONE
			// keeps its space, so the row layout does not shift.
			if (leftResult.getIsInvestor() == 1)
			{
				holder.leftGoldIcon.setVisibility(View.VISIBLE);
			} else
			{
				holder.leftGoldIcon.setVisibility(View.INVISIBLE);
			}
		}
		// The right side needs a second element, so a one-element list fills only the left side.
		if (entry != null && entry.size() > 1)
		{
			GameDiceResult rightResult = entry.get(1);
			String leftAvatar = rightResult.getAvatar();
			ImageUtils.displayImage(context, leftAvatar, holder.rightAvatar);
			int rightCoins = rightResult.getGameCoins();
			if (rightCoins > 0)
			{
				holder.rightCoinText.setText("+" + rightCoins + "面币");
			} else
			{
				holder.rightCoinText.setText(rightCoins + "面币");
			}
			if (rightResult.getIsInvestor() == 1)
			{
				holder.rightGoldIcon.setVisibility(View.VISIBLE);
			} else
			{
				holder.rightGoldIcon.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	class GameBoyGirlResultHolder
	{
		private CircleImageView leftAvatar;
		private ImageView leftGoldIcon;
		private TextView leftCoinText;
		private CircleImageView rightAvatar;
		private ImageView rightGoldIcon;
		private TextView rightCoinText;

		private GameBoyGirlResultHolder(View convertView)
		{
			leftAvatar = (CircleImageView) convertView
					.findViewById(R.id.civ_left_avatar);
			leftGoldIcon = (ImageView) convertView
					.findViewById(R.id.iv_left_gold_host);
			leftCoinText = (TextView) convertView
					.findViewById(R.id.tv_left_coin);
			rightAvatar = (CircleImageView) convertView
					.findViewById(R.id.civ_right_avatar);
			rightGoldIcon = (ImageView) convertView
					.findViewById(R.id.iv_right_gold_host);
			rightCoinText = (TextView) convertView
					.findViewById(R.id.tv_right_coin);
		}
	}
}
