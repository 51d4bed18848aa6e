/*
 * After a share request, looks up the conversation keyed by the activity's cid and childId, with 0
 * as the third key. It sets that conversation's background path to the activity's bgUrl and its
 * sbid to -1, stores only those two fields, and finishes the activity. The message is not read,
 * and if no conversation is found the activity stays open.
 */
package com.garlara.secret;

import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.executor.BaseExcutor;

class ConversationBackgroundResetCallback implements BaseExcutor.ResultCallback<String> {
    final BackgroundShareActivity activity;

    ConversationBackgroundResetCallback(BackgroundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        Conversation conversation = new ConversationDao(activity.activity).getConversationByKey(activity.cid, activity.childId, 0L);
        if (conversation != null) {
            ConversationConfig config = conversation.getConfig(activity.activity);
            config.setSbid(-1L);
            config.setBackgroudPath(activity.bgUrl);
            new ConversationConfigDao(activity.activity).updateFields(config, new String[]{"sbid", "backgroudPath"});
            activity.finish();
        }
    }
}
