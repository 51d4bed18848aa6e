package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Loads one page of list data and applies it only when it still matches the page the activity
 * expects.
 */
class ListLoadHandler extends HttpHandler {

  private final BaseListActivity activity;
  private final int requestPage;

  ListLoadHandler(BaseListActivity activity, int requestPage) {
    this.activity = activity;
    this.requestPage = requestPage;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String v) {
    super.onSuccessResult(response, v);
    // Only the first page or the page currently expected is applied
    if (requestPage == 1 || requestPage == activity.pageIndex) {
      // Item type is the first type argument of the activity's generic superclass
      ParameterizedType type = (ParameterizedType) activity.activity.getClass().getGenericSuperclass();
      // Throws at runtime if the activity's superclass has no type argument.
      Class<?> cls = (Class<?>) type.getActualTypeArguments()[0];
      List list = response.parseInfoList(cls);
      // Page 1 is always applied so a refresh can replace the data even after later pages were
      // requested.
      activity.addPageData(list, requestPage);
    }
  }

  @Override
  public void onReLogin() {
    super.onReLogin();
    // After logging in again, the same page is requested again.
    activity.loadPage(requestPage);
  }

  @Override
  public void onComplete() {
    super.onComplete();
    // Runs on success and failure alike, so the pull-to-refresh spinner always stops.
    activity.listView.onRefreshComplete();
  }
}
