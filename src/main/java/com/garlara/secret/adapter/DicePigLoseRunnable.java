/*
 * Runnable that sets a pig holder's image to a fixed lose frame and makes its coin image visible;
 * GameDicePigAdapter passes it to FrameAnimLoader.load along with the lose animation.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;

class DicePigLoseRunnable implements Runnable
{
	final GameDicePigAdapter adapter;
	final GameDicePigAdapter.DicePigHolder holder;

	DicePigLoseRunnable(GameDicePigAdapter adapter,
			GameDicePigAdapter.DicePigHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run()
	{
		holder.pigImage.setImageResource(R.drawable.anim_lose_small_23);
		holder.coinImage.setVisibility(View.VISIBLE);
	}
}
