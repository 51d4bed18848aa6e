/*
 * Opens the speak request screen's clear dialog when the attached view is clicked.
 */
package com.garlara.secret;

import android.view.View;

class SpeakRequestClickListener implements View.OnClickListener {

  private final SpeakRequestActivity activity;

  SpeakRequestClickListener(SpeakRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showClearDialog();
  }
}
