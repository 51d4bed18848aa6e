/*
 * RecyclerView adapter that shows one pig, coin and dice image for each GameDicePig in a list held
 * by reference. The framework's onCreateViewHolder and onBindViewHolder delegate to createHolder
 * and bindHolder. bindHolder either plays a one-time win or lose frame animation, handing the
 * matching runnable to FrameAnimLoader, or shows a static win or lose frame, then picks the dice
 * face from the row position.
 */
package com.garlara.secret.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.util.FrameAnimLoader;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameDicePig;

import java.util.List;

public class GameDicePigAdapter extends RecyclerView.Adapter
{
	private List<GameDicePig> pigs;

	public GameDicePigAdapter(List<GameDicePig> pigs)
	{
		this.pigs = pigs;
	}

	public DicePigHolder createHolder(ViewGroup parent, int viewType)
	{
		// Inflating against parent with attachToRoot false gives the item the parent's layout
		// params while leaving the attaching to RecyclerView itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.game_dice_pig_item, parent, false);
		return new DicePigHolder(itemView);
	}

	public void bindHolder(DicePigHolder holder, int position)
	{
		GameDicePig item = pigs.get(position);
		if (item.isAnimate())
		{
			// The flag is cleared before the animation starts, so a later rebind of the same item,
			// for example after scrolling, takes the static branch instead of replaying the
			// animation.
			item.setAnimate(false);
			if (item.getCoinsNum() > 0)
			{
				holder.coinImage.setVisibility(View.INVISIBLE);
				FrameAnimLoader.load(R.drawable.anim_win_small, holder.pigImage,
						null, new DicePigWinRunnable(this, holder));
			} else
			{
				FrameAnimLoader.load(R.drawable.anim_lose_small,
						holder.pigImage, null, new DicePigLoseRunnable(this,
								holder));
			}
		} else
		{
			if (item.getCoinsNum() > 0)
			{
				holder.coinImage.setVisibility(View.VISIBLE);
				holder.pigImage.setImageResource(R.drawable.anim_win_1);
			} else
			{
				holder.coinImage.setVisibility(View.INVISIBLE);
				holder.pigImage.setImageResource(R.drawable.anim_lose_15);
			}
		}
		// Positions 0 to 4 map to dice faces 1 to 5, and every later position falls through to
		// face 6, e.g. position 7 shows ic_dice_no_6.
		if (position == 0)
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_1);
		} else if (position == 1)
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_2);
		} else if (position == 2)
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_3);
		} else if (position == 3)
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_4);
		} else if (position == 4)
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_5);
		} else
		{
			holder.diceImage.setImageResource(R.drawable.ic_dice_no_6);
		}
	}

	@Override
	public int getItemCount()
	{
		return pigs.size();
	}

	class DicePigHolder extends RecyclerView.ViewHolder
	{
		ImageView coinImage;
		ImageView pigImage;
		ImageView diceImage;

		public DicePigHolder(View itemView)
		{
			super(itemView);
			coinImage = (ImageView) itemView.findViewById(R.id.iv_mian_coin);
			pigImage = (ImageView) itemView.findViewById(R.id.iv_pig);
			diceImage = (ImageView) itemView.findViewById(R.id.iv_dice);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder only returns DicePigHolder instances built by
		// createHolder.
		bindHolder((DicePigHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType)
	{
		return createHolder(parent, viewType);
	}
}
