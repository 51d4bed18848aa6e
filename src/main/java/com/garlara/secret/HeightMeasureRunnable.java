package com.garlara.secret;

/**
 * Works out the gap below the root layout from screen coordinates; posted so the layout is already
 * measured.
 */
class HeightMeasureRunnable implements Runnable {
   final FrontActivity activity;

   HeightMeasureRunnable(FrontActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // space between the bottom of the root layout and the bottom of the screen
      int[] location = new int[2];
      this.activity.rootLayout.getLocationOnScreen(location);
      int y = location[1];
      int layoutBottom = y + this.activity.rootLayout.getHeight();
      int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
      // Example: top 100, height 1500 and screen 1920 give an offset of 320.
      this.activity.keyboardOffset = screenHeight - layoutBottom;
   }
}
