/*
 * When the popup closes, sets the host window's alpha back to 1.0 so it is fully opaque, clears
 * the drawing view and shows the win-or-lose list for the stored results. Clearing also resets the
 * view's cleared sequence to 0, so numbered paint data from 1 upward is accepted again.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
  final GameGuessActivity.GameEventHandler resultHandler;
  final List list;

  PopupDismissListener(GameGuessActivity.GameEventHandler eventHandler, List results)
  {
	resultHandler = eventHandler;
	list = results;
  }

	@Override
	public void onDismiss() {
	  WindowManager.LayoutParams lp = resultHandler.activity.hostActivity.getWindow().getAttributes();
	  lp.alpha = 1.0F;
	  resultHandler.activity.hostActivity.getWindow().setAttributes(lp);
	  resultHandler.activity.drawView.clear();
	  resultHandler.activity.showWinOrLoseList(list);
	}
}
