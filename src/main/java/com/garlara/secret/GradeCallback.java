/*
 * Handles the score-query result for a conversation and picks which grade dialog to show. If any
 * score field is present, users with sex 0 see the score they gave; other users see a level view
 * built from nowScore, or the invite dialog if nowScore is null. With no score fields, users with
 * sex 0 get a GradeDialog to rate, and other users get the invite dialog. Failed codes 8201 and
 * 8202 show an alert, and any other failed code shows a toast.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Score;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.view.GradeDialog;
import com.garlara.view.GradeResultDialog;

class GradeCallback implements
    BaseExcutor.ResultCallback<String> {
  /**
   * Optional initial data for the GradeDialog. onResult's parameter has the same name, so this
   * field is read as this.data.
   */
  final String data;
  final ChatSettingActivity activity;

  GradeCallback(ChatSettingActivity chatsettingactivity, String s) {
    activity = chatsettingactivity;
    data = s;
  }

  @Override
  public void onResult(String data) {
    ApiResponse response = new ApiResponse(data);
    if (response.isCodeOk()) {
      Score s = response.parseInfo(Score.class);
      // A single non-null field among the four score fields counts as an existing score.
      if (s.getAvgScore() != null || s.getNowScore() != null
          || s.getScore() != null || s.getScoreContent() != null) {
        GradeResultDialog.Builder resultBuild = new GradeResultDialog.Builder(
            activity.activity);
        // A user with sex 0 sees the score they gave; others see a level derived from the current
        // score, or the invite dialog if nowScore is null.
        if (UserSession.getSavedUser(activity.activity).getSex() == 0) {
          if (!TextUtils.isEmpty(activity.conversation.getUserNickname())) {
            resultBuild.setInnerTitle("你对" + activity.conversation.getUserNickname() + "的评分是");
          } else {
            resultBuild.setInnerTitle("你对他的评分是");
          }
          GradeResultDialog resultDialog = resultBuild.create();
          resultBuild.getGradeTextView().setText(s.getScore());
          resultDialog.show();
        } else if (s.getNowScore() != null) {
          int level;
          try {
            // nowScore is parsed as an integer and mapped to a level. For example, a nowScore of
            // "abc" throws, and the method returns with nothing shown.
            level = new ConversationActionExecutor(
                activity.activity).toScoreLevel(Integer.parseInt(s.getNowScore()));
          } catch (NumberFormatException e) {
            return;
          }
          activity.showGradeRedultView(level, s);
        } else
          activity.showInviteScoreDialog();
        return;
      }
      if (UserSession.getSavedUser(activity.activity).getSex() == 0) {
        GradeDialog.Builder builder = new GradeDialog.Builder(
            activity.activity);
        builder.setProgress(50);
        if (!TextUtils.isEmpty(this.data)) {
          builder.setData(this.data);
        }
        if (!TextUtils.isEmpty(activity.conversation.getNickname())) {
          builder.setInnerTitle(activity.conversation.getNickname());
        }
        // The positive button's listener receives both this callback and the builder.
        builder.setPositiveButton(new GradeDialogClickListener(this, builder), null);
        builder.create().show();
      } else
        activity.showInviteScoreDialog();
    } else if (response.getCode() == 8201
        || response.getCode() == 8202)
      activity.showAlert(response.getCodeMsg());
    else
      activity.showToast(response.getCodeMsg());
  }
}
