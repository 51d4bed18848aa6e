package com.garlara.module.game.Guess;

import android.widget.PopupWindow;

/**
 * Dismisses the win or lose popup if it is still showing; it can be posted with a delay safely.
 */
class DismissDialogTask implements Runnable
{
  final GameGuessActivity activity;

  DismissDialogTask(GameGuessActivity paramGameGuessActivity)
  {
	activity = paramGameGuessActivity;
  }

  @Override
  public void run()
  {
    if ((this.activity.winOrFailPopup != null) && (this.activity.winOrFailPopup.isShowing()))
    {
      PopupWindow localPopupWindow = this.activity.winOrFailPopup;
      localPopupWindow.dismiss();
    }
  }
}
