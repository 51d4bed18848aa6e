/*
 * After a prompt is published from ConversationLetterActivity, shows a fixed toast, hides the
 * input field and publish button, and reloads the data. The result string is not read.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class PromptPublishCallback implements BaseExcutor.ResultCallback<String>
{

    @Override
    public void onResult(String s)
    {
        activity.showToast("\u53D1\u5E03\u6210\u529F");
        activity.hide(activity.inputEdit);
        activity.hide(activity.publishButton);
        activity.refreshData();
    }

    final ConversationLetterActivity activity;

    PromptPublishCallback( ConversationLetterActivity conversationletteractivity)
    {
        activity = conversationletteractivity;
    }
}
