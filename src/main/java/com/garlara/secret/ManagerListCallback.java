/*
 * Loads the deputy manager list for ChatSettingActivity. A positive userNum from info2 opens the
 * manager popup with the list parsed from info. Zero or less shows guidance to a main manager and
 * a toast to anyone else.
 */
package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.Manager;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

class ManagerListCallback extends
    IlunFragmentActivity.UCallBack {
  final ChatSettingActivity activity;

  ManagerListCallback(ChatSettingActivity chatsettingactivity, boolean showLoading) {
    chatsettingactivity.super(showLoading);
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String) obj);
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    ApiResponse response = new ApiResponse(data);
    if (!response.isCodeOk())
      return;
    List mamagerList = null;
    String num = response.getString("userNum", response.getInfo2());
    // userNum arrives as a string and is parsed here. For example, "2" leads to the popup, and "0"
    // leads to the empty-case messages.
    int count = Integer.parseInt(num);
    if (count > 0) {
      mamagerList = JSON.parseArray(response.getInfo(), Manager.class);
      // showManagerPopup takes an ArrayList, so the parsed list is cast to one.
      activity.showManagerPopup((ArrayList) mamagerList);
    } else if (activity.conversation != null) {
      if (activity.conversation.isMainManager()) {
        DialogUtils.showAcknowledgeDialog(activity.activity, "你可任命2名群成员作为副群主。\n在群聊页面-点击【群成员头像】-再点击【任命副群主】，即可任命成功哦！\n", null);
      } else {
        IlunToast.show(activity.activity, "副群主暂时空缺哦～");
      }
    }
  }
}
