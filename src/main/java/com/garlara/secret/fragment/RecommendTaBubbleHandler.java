/*
 * Shows and clears label bubbles over the cells of RecommendTaFragment's grid. Message 0 fades in
 * the bubble of the child at arg1 over 3.5 seconds, with arg2 from 1 to 5 choosing one of five
 * fixed label texts. Message 1 clears the animation and hides the bubble of every child currently
 * in the grid.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.garlara.secret.R;

class RecommendTaBubbleHandler extends Handler {

	RecommendTaBubbleHandler(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// arg1 indexes the grid's current child views, not adapter positions, so it must be
			// below getChildCount for getChildAt to return a view.
			int index = msg.arg1;
			int whichLabel = msg.arg2;
			AlphaAnimation animation = new AlphaAnimation(0.0F, 100.0F);
			animation.setDuration(3500L);
			animation.setFillAfter(true);
			View itemView = this.fragment.gridView.getChildAt(index);
			View rl = itemView.findViewById(R.id.rl_bubble);
			TextView labelText = (TextView) rl.findViewById(R.id.tv_bubble);
			switch (whichLabel) {
			case 1:
				labelText.setText("附近");
				break;
			case 2:
				labelText.setText("在线");
				break;
			case 3:
				labelText.setText("点我");
				break;
			case 4:
				labelText.setText("兴趣相投");
				break;
			case 5:
				labelText.setText("星座匹配");
				break;
			default:
				break;
			}
			rl.setVisibility(View.VISIBLE);
			rl.setAnimation(animation);
			animation.start();
		} else if (msg.what == 1) {
			for (int i = 0; i < this.fragment.gridView.getChildCount(); i++) {
				View itemView = this.fragment.gridView.getChildAt(i);
				View rl = itemView.findViewById(R.id.rl_bubble);
				rl.clearAnimation();
				rl.setVisibility(View.GONE);
			}
		}
	}

	private final RecommendTaFragment fragment;
}
