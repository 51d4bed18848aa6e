/*
 * Handles the reply to processing a stored speak request. The refresh state ends on success or
 * failure. On a success code, count is taken off the request's demand number, the change is saved
 * or the request removed, and the list is reloaded from the request manager.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.SpeakRequestAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SpeakRequest;

class SpeakRequestCallBack extends IlunActivity.UCallBack {

  private final SpeakRequestActivity activity;
  private final SpeakRequest request;
  private final int count;

  SpeakRequestCallBack(SpeakRequestActivity activity, boolean showProgress, SpeakRequest request,
    int count) {
    activity.super(showProgress);
    this.activity = activity;
    this.request = request;
    this.count = count;
  }

  @Override
  public void onSuccess(Object o) {
    handleSuccess((String) o);
  }

  @Override
  public void onFailure(Throwable t, int errorNo, String message) {
    super.onFailure(t, errorNo, message);
    activity.listView.onRefreshComplete();
  }

  @Override
  public void handleSuccess(String response) {
    activity.listView.onRefreshComplete();
    super.handleSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      // restNum is what remains: a demandNum of 5 with count 2 saves 3, while count 5 gives 0 and
      // removes the request.
      int restNum = request.getDemandNum() - count;
      if (restNum == 0) {
        activity.requestManager.remove(request);
      } else {
        request.setDemandNum(restNum);
        activity.requestManager.save(request);
      }
      activity.requests.clear();
      activity.requests.addAll(activity.requestManager.loadAll());
      // The list is rebuilt from storage and given a new adapter, rather than the old adapter
      // being notified.
      activity.adapter = new SpeakRequestAdapter(activity.context, activity.requests);
      activity.dataListView.setAdapter(activity.adapter);
    } else if (apiResponse.getCode() == 3002) {
      activity.showToast("请求处理失败，当前发言人已经超出群规模");
    }
  }
}
