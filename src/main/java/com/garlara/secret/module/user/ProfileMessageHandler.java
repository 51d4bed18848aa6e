/*
 * Drives the profile guide tip by message code. Code 0 shows the tip, passing 106, just below
 * optButton at its top plus height. Code 1 hides the guidance stub and records guide "106" as
 * shown; other codes are ignored.
 */
package com.garlara.secret.module.user;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.api.AppPrefs;

class ProfileMessageHandler extends Handler
{
  final UserProfileActivity activity;

  ProfileMessageHandler(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 0:
      this.activity.guidanceHelper.showTipTopRight(106, this.activity.optButton.getTop() + this.activity.optButton.getHeight(), "转发自己名片\n结交更多亲密朋友");
      break;
    case 1:
      this.activity.hide(this.activity.guidanceStub);
      AppPrefs.setGuideShown(this.activity.activity, "106");
      break;
    default:
      break;
    }
  }
}
