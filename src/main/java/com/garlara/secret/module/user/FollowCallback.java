/*
 * Applies a successful follow result to the profile screen: marks the user card as followed,
 * switches the button to the followed label and the a5a5a5 background, shows a toast and refreshes
 * data; any non-OK response changes nothing.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class FollowCallback
  implements BaseExcutor.ResultCallback<String>
{
  final UserProfileActivity activity;

  FollowCallback(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(String result)
  {
    ApiResponse response = new ApiResponse(result);
    if (response.isCodeOk())
    {
      this.activity.userCard.setIsCollection(1);
      this.activity.collectButton.setText("已关注");
      this.activity.collectButton.setBackgroundResource(R.drawable.shape_corner_a5a5a5);
      this.activity.showImageToast("已关注", R.drawable.ic_collect);
      this.activity.refreshData();
    }
  }
}
