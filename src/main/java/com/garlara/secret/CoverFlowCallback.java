/*
 * Fetches recommendation items for ChatSettingActivity and shows them as a CoverFlow in a popup
 * over a dimmed window. Fewer than three items only produce a toast. The popup and the CoverFlow
 * are stored on the activity, and the popup's dismiss listener is given this callback.
 */
package com.garlara.secret;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.cover.CoverFlow;
import com.garlara.view.cover.CoverFlowImageAdapter;
import com.garlara.view.cover.CoverItem;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CoverFlowCallback extends AjaxCallBack {
  final ChatSettingActivity activity;

  CoverFlowCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    showRecommendations((String) obj);
  }

  public void showRecommendations(String data) {
    super.onSuccess(data);
    ApiResponse response = new ApiResponse(data);
    List list = response.parseInfoList(CoverItem.class);
    // At least three items are needed to build the carousel; two or fewer show a toast and return.
    if (list.size() < 3) {
      activity.showToast("暂无推荐");
      return;
    } else {
      activity.coverFlow = new CoverFlow(activity.activity);
      CoverFlowImageAdapter coverflowimageadapter = new CoverFlowImageAdapter(activity.activity, activity.conversation.getCid(), list);
      activity.coverFlow.setSpacing(-10);
      activity.coverFlow.setAdapter(coverflowimageadapter);
      // Selecting index 1 opens on the second item, so with three or more items there is one item
      // on each side of it.
      activity.coverFlow.setSelection(1);
      activity.coverFlowPopup = new PopupWindow(activity.coverFlow);
      activity.coverFlowPopup.setWindowLayoutMode(-1, -1);
      activity.coverFlowPopup.setAnimationStyle(R.style.popwin_move_anim_style);
      ColorDrawable colordrawable = new ColorDrawable(0);
      activity.coverFlowPopup.setBackgroundDrawable(colordrawable);
      activity.coverFlowPopup.setOutsideTouchable(true);
      activity.coverFlowPopup.setFocusable(false);
      android.view.WindowManager.LayoutParams layoutparams = activity.activity.getWindow().getAttributes();
      // The activity window is dimmed to 0.4 alpha before the popup appears.
      layoutparams.alpha = 0.4F;
      activity.activity.getWindow().setAttributes(layoutparams);
      View view = activity.activity.findViewById(16908290).getRootView();
      // The dismiss listener is attached before the popup is shown, so closing the popup reaches
      // it.
      activity.coverFlowPopup.setOnDismissListener(new WindowAlphaResetListener(this));
      if (activity.coverFlowPopup != null && !activity.coverFlowPopup.isShowing()) {
        // The popup is anchored to the root view of the activity's content and centred with no
        // offset.
        activity.coverFlowPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        return;
      }
    }
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String strMsg) {
    super.onFailure(throwable, errorNo, strMsg);
  }
}
