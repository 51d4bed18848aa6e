/*
 * Loads the conversation's prompt into ConversationLetterActivity. A success reply is parsed as
 * ScPrompt, stored and its date and content shown. hostFlag then picks whose avatar and name
 * appear and which controls are visible. With hostFlag 1 an empty prompt opens the publishing
 * form; other values show the more button. A missing prompt opens the form (hostFlag 1) or hides
 * it. A non-success reply changes nothing.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScPrompt;

class ConversationPromptCallBack extends IlunActivity.UCallBack
{

    @Override
    public void onSuccess(Object obj)
    {
        onSuccess((String)obj);
    }

    @Override
    public void onSuccess(String s)
    {
        super.onSuccess(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk())
        {
            ScPrompt scPrompt = response.parseInfo(ScPrompt.class);
            if (scPrompt != null)
            {
                // Kept on the activity so TipoffDialogListener can read its id when a tip-off is
                // sent.
                activity.prompt = scPrompt;
                activity.show(activity.contentView);
                activity.timeView.setText(activity.prompt.getCreateDate());
                activity.contentView.setText(activity.prompt.getPromptContent());
                if (activity.hostFlag == 1)
                {
                    ImageUtils.loadImage(activity.context, activity.prompt.getUserImageUrl(), activity.avatarView);
                    activity.nameView.setText(activity.prompt.getUserNickName());
                    // An existing prompt with empty content is treated like no prompt: the avatar
                    // and name set just above are replaced with the conversation's, and the input
                    // form is shown.
                    if (TextUtils.isEmpty(scPrompt.getPromptContent()))
                    {
                        ImageUtils.loadImage(activity.context, activity.conversation.getAvatar(), activity.avatarView);
                        activity.nameView.setText(activity.conversation.getNickname());
                        activity.hide(activity.contentView);
                        activity.show(activity.publishButton);
                        activity.show(activity.tipView);
                        activity.show(activity.inputEdit);
                    }
                } else
                {
                    activity.show(activity.moreButton);
                    ImageUtils.loadImage(activity.context, activity.prompt.getUserImageUrl(), activity.avatarView);
                    activity.nameView.setText(activity.prompt.getUserNickName());
                }
                // Checked after the hostFlag branch, so it overrides tipView: hostFlag 1, empty
                // content and isLocked 1 ends with tipView hidden and tipLayout shown.
                if (activity.prompt.getIsLocked() == 1)
                {
                    activity.show(activity.tipLayout);
                    activity.hide(activity.tipView);
                }
            } else
            {
                // No prompt parsed: both paths return early, so the isLocked check never runs
                // here.
                if (activity.hostFlag == 1)
                {
                    activity.hide(activity.contentView);
                    activity.show(activity.publishButton);
                    activity.show(activity.tipView);
                    activity.show(activity.inputEdit);
                    ImageUtils.loadImage(activity.context, activity.conversation.getAvatar(), activity.avatarView);
                    activity.nameView.setText(activity.conversation.getNickname());
                    return;
                }
                activity.hide(activity.publishButton);
                activity.hide(activity.inputEdit);
                return;
            }
        }
    }

    final ConversationLetterActivity activity;

    ConversationPromptCallBack( ConversationLetterActivity conversationletteractivity, boolean flag)
    {
        conversationletteractivity.super(flag);
        activity = conversationletteractivity;
    }
}
