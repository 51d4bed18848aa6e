/*
 * After a successful tread request, applies treadTarget to activity.conversationSupport locally
 * and redraws the support views. It follows the same steps as SupportCallback, with like and tread
 * swapped.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class TreadCallback extends AjaxCallBack {

  final ChatSettingActivity activity;

  TreadCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    onTreadSuccess((String) obj);
  }

  public void onTreadSuccess(String data) {
    super.onSuccess(data);
    activity.conversationSupport.setIsTread(this.activity.treadTarget);
    int tread = activity.conversationSupport.getTreadNum();
    // treadTarget 0 takes one off the tread count, and any other value adds one. For example, 3
    // becomes 4 when the target is 1.
    if (activity.treadTarget == 0) {
      tread = tread - 1;
    } else {
      tread = tread + 1;
    }
    activity.conversationSupport.setTreadNum(tread);
    // A new tread clears an existing like and lowers the like count by one.
    if (activity.treadTarget == 1) {
      if (activity.conversationSupport.getIsSupport() == 1) {
        activity.conversationSupport.setIsSupport(0);
        activity.conversationSupport.setSupportNum(activity.conversationSupport
            .getSupportNum() - 1);
      }
    }
    activity.updateSupportViews(activity.conversationSupport);
  }

}
