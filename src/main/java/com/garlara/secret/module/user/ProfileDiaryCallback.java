package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

/**
 * Appends one diary page; code 700 logs in again and then retries.
 */
class ProfileDiaryCallback extends IlunActivity.UCallBack
{
  final UserProfileActivity activity;

  ProfileDiaryCallback(UserProfileActivity paramUserProfileActivity, boolean paramBoolean)
  {
    paramUserProfileActivity.super(paramBoolean);
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    handleSuccess((String) paramObject);
  }

  @Override
  public void handleSuccess(String paramString)
  {
    super.handleSuccess(paramString);
    ApiResponse localApiResponse = new ApiResponse(paramString);
    if (localApiResponse.isCodeOk())
    {
      List localList = localApiResponse.parseInfoList(Diary.class);
      // Page 1 replaces the list; later pages append to it.
      if (this.activity.pageIndex == 1)
        this.activity.diaries.clear();
      if ((localList != null) && (!localList.isEmpty()))
      {
        this.activity.diaries.addAll(localList);
        // The page index moves on only when a page has entries, so an empty page is requested
        // again next time.
        this.activity.pageIndex = (1 + this.activity.pageIndex);
      }
    }
    else if (localApiResponse.isCode700())
    {
      new LuckyPacketApi(this.activity.activity).login(new ProfileDiaryRetryListener(this));
    }
    // These steps run for every reply, so the spinner always stops and the list is redrawn.
    this.activity.refreshListView.onRefreshComplete();
    this.activity.hasRelationInfo = true;
    this.activity.refreshDiaryList();
  }

  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    super.onFailure(paramThrowable, paramInt, paramString);
    this.activity.showNetworkErrorToast();
    this.activity.refreshListView.onRefreshComplete();
    // A failure also ends the refresh and marks the relation info as loaded.
    this.activity.hasRelationInfo = true;
    this.activity.refreshDiaryList();
  }
}
