/*
 * Opens the detail screen for a tapped notice, passing the notice's cid as a string, its topic id,
 * and the notice activity's conversation together with that conversation's topic and icon.
 */
package com.garlara.secret.module.school;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.ToutiaoNotice;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final ToutiaoNoticeActivity activity;

    NoticeItemClickListener(ToutiaoNoticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from items, so position 1 reads index 0.
        ToutiaoNotice notice = activity.items.get(position - 1);
        if (notice != null) {
            Navigator.openToutiaoDetail(activity.activity,
                    "" + notice.getCid(), notice.getTopicId(),
                    activity.conversation, activity.conversation.getConversationTopic(), activity.conversation.getIcon());
        }
    }
}
