/*
 * Pages the profile's diary list: each OK response adds a page, and a 700 response triggers login
 * and a retry through fetchDiaries. Success and failure both end the pull-to-refresh, set
 * hasRelationInfo and redraw the list.
 */
package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

class ProfileDiaryCallback extends IlunActivity.UCallBack
{
  final UserProfileActivity activity;

  ProfileDiaryCallback(UserProfileActivity activity, boolean showDialog)
  {
    activity.super(showDialog);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result)
  {
    handleSuccess((String) result);
  }

  @Override
  public void handleSuccess(String result)
  {
    super.handleSuccess(result);
    ApiResponse response = new ApiResponse(result);
    if (response.isCodeOk())
    {
      List diaries = response.parseInfoList(Diary.class);
      // Page 1 replaces the list, and it is cleared before the emptiness check, so an empty first
      // page leaves no diaries.
      if (this.activity.pageIndex == 1)
        this.activity.diaries.clear();
      if ((diaries != null) && (!diaries.isEmpty()))
      {
        this.activity.diaries.addAll(diaries);
        // pageIndex advances only on a non-empty page: with pageIndex 1 and 10 diaries the list
        // becomes those 10 and pageIndex becomes 2; an empty page leaves pageIndex unchanged.
        this.activity.pageIndex = (1 + this.activity.pageIndex);
      }
    }
    else if (response.isCode700())
    {
      new LuckyPacketApi(this.activity.activity).login(new ProfileDiaryRetryListener(this));
    }
    this.activity.refreshListView.onRefreshComplete();
    this.activity.hasRelationInfo = true;
    this.activity.refreshDiaryList();
  }

  @Override
  public void onFailure(Throwable error, int statusCode, String msg)
  {
    super.onFailure(error, statusCode, msg);
    this.activity.showNetworkErrorToast();
    this.activity.refreshListView.onRefreshComplete();
    this.activity.hasRelationInfo = true;
    this.activity.refreshDiaryList();
  }
}
