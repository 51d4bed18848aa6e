/*
 * List adapter that shows each GameDiceResult as an avatar with its total coins, reusing the
 * game_play_final_user_item layout but hiding its grade text. The avatar in the row whose user id
 * matches the signed-in user from UserSession gets a colored border, and every other row has its
 * border removed, which matters because recycled rows keep their earlier settings.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GameDiceResult;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class GamePlayFinalUserAdapter extends BaseDataAdapter<GameDiceResult>
{
	private Context context;

	public GamePlayFinalUserAdapter(Context context,
			List<GameDiceResult> datas)
	{
		super(context, datas);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GameDiceResult entry = datas.get(position);
		GamePlayFinalUserHolder holder;
		if (convertView == null)
		{
			convertView = inflate(R.layout.game_play_final_user_item, null);
			holder = new GamePlayFinalUserHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (GamePlayFinalUserHolder) convertView.getTag();
		}
		String avatar = entry.getAvatar();
		ImageUtils.displayImage(context, avatar, holder.avatarImage);
		int coins = entry.getGameTotalCoins();
		// Only totals above zero get a plus sign; 0 and negative totals print as they are, e.g.
		// 0面币 or -15面币.
		if (coins > 0)
		{
			holder.coinText.setText("+" + coins + "面币");
		} else
		{
			holder.coinText.setText(coins + "面币");
		}
		holder.gradeText.setVisibility(View.INVISIBLE);
		// The null check on the entry's id comes first, and hasCurrentUser is checked before
		// getCurrentUserId is read.
		if (entry.getUserId() != null && UserSession.hasCurrentUser()
				&& entry.getUserId().equals(UserSession.getCurrentUserId()))
		{
			holder.avatarImage.setBorderColor(Color.rgb(0x00, 0xC6, 0xFF));
			holder.avatarImage.setBorderWidth(2);
		} else
		{
			// A zero width clears any border a recycled row may still carry from the current
			// user's row.
			holder.avatarImage.setBorderWidth(0);
		}
		return convertView;
	}

	class GamePlayFinalUserHolder
	{
		private CircleImageView avatarImage;
		private TextView gradeText;
		private TextView coinText;

		private GamePlayFinalUserHolder(View convertView)
		{
			avatarImage = (CircleImageView) convertView
					.findViewById(R.id.iv_avatar);
			gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
			coinText = (TextView) convertView.findViewById(R.id.tv_coin);
		}
	}
}
