/*
 * Handler on ChatSettingActivity for message 7. It removes any grade result view from mainView.
 * When the message carries a Score, it then shows a GradeResultDialog with the average, current
 * score, content and, if present, an animated icon. Other what values only reach the base handler.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Score;
import com.garlara.view.GradeResultDialog;

class GradeHandler extends Handler {
  final ChatSettingActivity activity;

  GradeHandler(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      default:
        break;

      case 7:
        // The view is removed and the field cleared before the Score check, so a message without a
        // Score still closes the view.
        if (activity.gradeResultView != null)
          activity.mainView.removeView(activity.gradeResultView);
        activity.gradeResultView = null;
        if (message.obj != null && (message.obj instanceof Score)) {
          Score s = (Score) message.obj;
          GradeResultDialog.Builder builder = new GradeResultDialog.Builder(
              activity.activity);
          builder.setInnerTitle("当前评分");
          GradeResultDialog dialog = builder.create();
          builder.getAverageGradeTextView().setText(s.getAvgScore());
          builder.getGradeTextView().setText(s.getNowScore());
          builder.getScoreContentTextView().setText(s.getScoreContent());
          // This switches the dialog to its score layout by hiding the linear layout and showing
          // the relative layout.
          builder.getLinrearLayout().setVisibility(View.GONE);
          builder.getRelativeLayout().setVisibility(View.VISIBLE);
          // A null or empty icon URL leaves the gif view as the builder set it.
          if (s.getIconUrl() != null && s.getIconUrl().length() > 0) {
            builder.getGif().setVisibility(View.VISIBLE);
            ImageUtils.displayGif(activity.activity, s.getIconUrl(), builder.getGif(),
                R.drawable.default_image);
          }
          dialog.show();
        }
        break;
    }
    super.handleMessage(message);
  }
}
