/*
 * Applies a successful unfollow to the profile screen: on an OK response it sets the card's
 * collection flag to 0, restores the follow label and theme background, shows the cancel toast and
 * refreshes data; other responses are ignored.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class FollowCancelCallback
  implements BaseExcutor.ResultCallback<String>
{
  final UserProfileActivity activity;

  FollowCancelCallback(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(String result)
  {
    ApiResponse response = new ApiResponse(result);
    if (response.isCodeOk())
    {
      this.activity.userCard.setIsCollection(0);
      this.activity.collectButton.setText("关注");
      this.activity.collectButton.setBackgroundResource(R.drawable.shape_corner_theme);
      this.activity.showImageToast("取消关注", R.drawable.ic_collect_cancel);
      this.activity.refreshData();
    }
  }
}
