/*
 * Runnable that sets a pig holder's image to a fixed small win frame; GameDicePigAdapter passes it
 * to FrameAnimLoader.load with the win animation, after hiding the coin image.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;

class DicePigWinRunnable implements Runnable
{
	final GameDicePigAdapter adapter;
	final GameDicePigAdapter.DicePigHolder holder;

	DicePigWinRunnable(GameDicePigAdapter adapter,
			GameDicePigAdapter.DicePigHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run()
	{
		holder.pigImage.setImageResource(R.drawable.anim_win_small_1);
	}
}
