/*
 * Opens the profile of the tapped group member, using the click position as an index into
 * activity.members.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.UserForGroup;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
  final ChatSettingActivity activity;

  MemberItemClickListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterview, View view, int i,
                          long l) {
    // Guards against a null list and against positions past its end. For example, position 5 with
    // 5 members is ignored.
    if (activity.members != null && activity.members.size() > i) {
      UserForGroup userforgroup = (UserForGroup) activity.members.get(i);
      Navigator.openUserProfile(activity.activity, userforgroup.getUserId());
    }
  }
}
