/*
 * List adapter for host rows. Each GameDiceResult shows an avatar, its total coins with a plus
 * sign for gains, and a system reward line that appears only when the reward is positive. The
 * avatar border is blue for the signed-in user from UserSession and purple for everyone else; only
 * the color is set here, never the width.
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

public class GamePlayHostAdapter extends BaseDataAdapter<GameDiceResult>
{
	private Context context;

	public GamePlayHostAdapter(Context context, List<GameDiceResult> datas)
	{
		super(context, datas);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GameDiceResult entry = datas.get(position);
		GamePlayHostHolder holder;
		if (convertView == null)
		{
			convertView = inflate(R.layout.game_play_final_gold_host_item, null);
			holder = new GamePlayHostHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (GamePlayHostHolder) convertView.getTag();
		}
		String avatar = entry.getAvatar();
		ImageUtils.displayImage(context, avatar, holder.hostAvatar);
		int coins = entry.getGameTotalCoins();
		if (coins > 0)
		{
			holder.hostCoinText.setText("+" + coins + "面币");
		} else
		{
			holder.hostCoinText.setText(coins + "面币");
		}
		int rewardCoins = entry.getRewardCoins();
		// A reward of zero or less hides the line with INVISIBLE, which keeps its space; a reward
		// of 5 shows （+5系统奖励面币）.
		if (rewardCoins > 0)
		{
			holder.rewardCoinText.setVisibility(View.VISIBLE);
			holder.rewardCoinText.setText("（+" + rewardCoins + "系统奖励面币）");
		} else
		{
			holder.rewardCoinText.setVisibility(View.INVISIBLE);
		}
		// The match rule is the same as in the player list: the entry needs a non-null user id and
		// a signed-in user whose id equals it. Both branches set a color, so a recycled row never
		// keeps the previous one.
		if (entry.getUserId() != null && UserSession.hasCurrentUser()
				&& entry.getUserId().equals(UserSession.getCurrentUserId()))
		{
			holder.hostAvatar.setBorderColor(Color.rgb(0x00, 0xC6, 0xFF));
		} else
		{
			holder.hostAvatar.setBorderColor(Color.rgb(128, 0, 128));
		}
		return convertView;
	}

	class GamePlayHostHolder
	{
		private CircleImageView hostAvatar;
		private TextView hostCoinText;
		private TextView rewardCoinText;

		private GamePlayHostHolder(View convertView)
		{
			hostAvatar = (CircleImageView) convertView
					.findViewById(R.id.iv_host_avatar);
			hostCoinText = (TextView) convertView
					.findViewById(R.id.tv_host_coin);
			rewardCoinText = (TextView) convertView
					.findViewById(R.id.tv_reward_coin);
		}
	}
}
