/*
 * Fills ConversationNoticeActivity from the notice reply. The string is wrapped in ApiResponse; on
 * a success code its info is parsed as a ConversationNotice. hostFlag 0 shows the notice read-only
 * or the empty view. hostFlag 1 puts the text into the edit field, falling back to the
 * conversation's own avatar and name. Any other hostFlag, or a non-success code, leaves the screen
 * unchanged.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationNotice;

class ConversationNoticeLoadCallBack extends IlunActivity.UCallBack
{

    @Override
    public void onSuccess(Object obj)
    {
        // The untyped callback is routed to the String overload; a non-String result would throw
        // ClassCastException.
        onSuccess((String)obj);
    }

    @Override
    public void onSuccess(String s)
    {
        // Base handling runs first, whatever the reply code.
        super.onSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk())
        {
            ConversationNotice notice = apiresponse.parseInfo(ConversationNotice.class);
            if (activity.hostFlag == 0)
            {
                // With no parsed notice, or text that isCorrect rejects, the empty layout is shown
                // instead.
                if (notice != null && activity.isCorrect(notice.getNotice()))
                {
                    activity.contentView.setText(notice.getNotice());
                    ImageUtils.loadImage(activity.context, notice.getUserImageUrl(), activity.avatarView);
                    activity.nameView.setText(notice.getUserNickName());
                    activity.timeView.setText(notice.getCreateDate());
                    activity.emptyLayout.hide();
                } else
                {
                    activity.emptyLayout.show();
                }
            } else if (activity.hostFlag == 1)
            {
                // Hidden before the notice is checked, so it stays hidden with or without one.
                activity.emptyLayout.hide();
                if (notice != null && activity.isCorrect(notice.getNotice()))
                {
                    activity.inputEdit.setText(notice.getNotice());
                    ImageUtils.loadImage(activity.context, notice.getUserImageUrl(), activity.avatarView);
                    activity.nameView.setText(notice.getUserNickName());
                    activity.timeView.setText(notice.getCreateDate());
                    // Returning skips the fallback below, which would overwrite the author's
                    // avatar and name.
                    return;
                }
                ImageUtils.loadImage(activity.context, activity.conversation.getAvatar(), activity.avatarView);
                activity.nameView.setText(activity.conversation.getNickname());
            }
        }
    }

    final ConversationNoticeActivity activity;

    ConversationNoticeLoadCallBack( ConversationNoticeActivity conversationnoticeactivity, boolean flag)
    {
        // Qualified superclass call: UCallBack is an inner class of IlunActivity, so the activity
        // becomes its enclosing instance and flag goes straight to its constructor.
        conversationnoticeactivity.super(flag);
        activity = conversationnoticeactivity;
    }
}
