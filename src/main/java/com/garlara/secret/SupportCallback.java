/*
 * After a successful like request, updates activity.conversationSupport locally and redraws the
 * support views without fetching again.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class SupportCallback extends AjaxCallBack {

  final ChatSettingActivity activity;

  SupportCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    onSupportSuccess((String) obj);
  }

  public void onSupportSuccess(String data) {
    super.onSuccess(data);
    activity.conversationSupport.setIsSupport(this.activity.supportTarget);
    int support = activity.conversationSupport.getSupportNum();
    // supportTarget 0 lowers the like count by one, and any other value raises it by one. For
    // example, 12 becomes 11 when the target is 0.
    if (activity.supportTarget == 0) {
      support = support - 1;
    } else {
      support = support + 1;
    }
    // Liking clears an existing tread and takes one off the tread count, so the two are never both
    // set by this path.
    if (activity.supportTarget == 1) {
      if (activity.conversationSupport.getIsTread() == 1) {
        activity.conversationSupport.setIsTread(0);
        activity.conversationSupport.setTreadNum(activity.conversationSupport
            .getTreadNum() - 1);
      }
    }
    activity.conversationSupport.setSupportNum(support);
    activity.updateSupportViews(activity.conversationSupport);
  }

}
