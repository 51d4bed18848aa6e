package com.garlara.secret.module.user;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * On a successful unfollow, marks the card as not followed, resets the button, shows a toast and
 * refreshes.
 */
class FollowCancelCallback
  implements BaseExcutor.ResultCallback<String>
{
  final UserProfileActivity activity;

  FollowCancelCallback(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onResult(String paramString)
  {
    ApiResponse localApiResponse = new ApiResponse(paramString);
    // If the reply code is not OK, the card and button are left unchanged.
    if (localApiResponse.isCodeOk())
    {
      this.activity.userCard.setIsCollection(0);
      this.activity.collectButton.setText("关注");
      this.activity.collectButton.setBackgroundResource(R.drawable.shape_corner_theme);
      this.activity.showImageToast("取消关注", R.drawable.ic_collect_cancel);
      this.activity.refreshData();
    }
  }
}
