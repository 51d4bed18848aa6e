/*
 * A dialog button listener for the speak request screen whose onClick takes no action.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class SpeakRequestNoopClickListener implements DialogInterface.OnClickListener {

  private final SpeakRequestActivity activity;

  SpeakRequestNoopClickListener(SpeakRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
