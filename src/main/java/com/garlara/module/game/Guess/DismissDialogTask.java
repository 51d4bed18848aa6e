/*
 * Runnable that closes the activity's win-or-fail popup when run, and does nothing if the popup is
 * missing or already hidden.
 */
package com.garlara.module.game.Guess;

class DismissDialogTask implements Runnable
{
  final GameGuessActivity activity;

  DismissDialogTask(GameGuessActivity gameGuessActivity)
  {
	activity = gameGuessActivity;
  }

  @Override
  public void run()
  {
    if ((this.activity.winOrFailPopup != null) && (this.activity.winOrFailPopup.isShowing()))
    {
      this.activity.winOrFailPopup.dismiss();
    }
  }
}
