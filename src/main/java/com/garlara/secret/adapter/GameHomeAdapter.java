/*
 * List adapter for the game home list. Each Game row shows its name, a description looked up from
 * its category through GameType, and a background image loaded from the game's URL, with the row
 * views cached in a tagged holder.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.module.game.GameType;
import com.garlara.secret.R;
import com.garlara.secret.entity.Game;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class GameHomeAdapter extends BaseDataAdapter<Game>
{
	public GameHomeAdapter(Context context, List<Game> datas)
	{
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Game entry = datas.get(position);
		GameHomeHolder holder;
		// Views are looked up once per inflated row, and recycled rows reuse the holder from the
		// tag, so every field set below must be rewritten on each call.
		if (convertView == null)
		{
			convertView = inflate(R.layout.game_home_item, null);
			holder = new GameHomeHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (GameHomeHolder) convertView.getTag();
		}
		holder.nameText.setText(entry.getGameName());
		// The content text comes from the category's GameType, not from any text stored on the
		// entry itself.
		holder.contentText.setText(GameType.fromCategory(entry.getCategory())
				.getDescription());
		ImageUtils.displayImage(context, entry.getGameUrl(),
				holder.backgroundImage);
		return convertView;
	}

	class GameHomeHolder
	{
		private RoundedImageView backgroundImage;
		private TextView nameText;
		private TextView contentText;

		private GameHomeHolder(View convertView)
		{
			backgroundImage = (RoundedImageView) convertView
					.findViewById(R.id.iv_bg);
			nameText = (TextView) convertView.findViewById(R.id.tv_name);
			contentText = (TextView) convertView.findViewById(R.id.tv_content);
		}
	}
}
