package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
  final GameGuessActivity.GameEventHandler resultHandler;
  final List list;

  PopupDismissListener(GameGuessActivity.GameEventHandler paramGameEventHandler, List paramList)
  {
	resultHandler = paramGameEventHandler;
	list = paramList;
  }

	@Override
	public void onDismiss() {
	  // The window alpha is put back to fully opaque when the popup closes.
	  WindowManager.LayoutParams localLayoutParams = resultHandler.activity.hostActivity.getWindow().getAttributes();
	  localLayoutParams.alpha = 1.0F;
	  resultHandler.activity.hostActivity.getWindow().setAttributes(localLayoutParams);
	  // The drawing is cleared before the round results list is shown.
	  resultHandler.activity.drawView.clear();
	  resultHandler.activity.showWinOrLoseList(list);
	}
}
