/*
 * Handles a choice in ConversationLetterActivity's tip-off dialog. It shows the success toast and
 * closes the dialog. It then sends a GET request with the current prompt's id and the chosen type,
 * and the reply goes to a TipoffCallBack built with false.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.view.toast.IlunToast;

class TipoffDialogListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new IlunToast(activity.context)).show(R.string.tipoff_sucess);
        dialoginterface.dismiss();
        RequestParams params = new RequestParams();
        // Reads the prompt that ConversationPromptCallBack stored on the activity.
        params.put("scPromptId", activity.prompt.getScPromptId());
        // tip-off types start at 1, dialog items at 0
        params.put("tipoffType", Integer.valueOf(i + 1));
        // The params are encoded into the URL, since the request is a GET.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.tipoffScPrompt, params.getParams());
        activity.httpClient.get(url, new TipoffCallBack(this, false));
    }

    final ConversationLetterActivity activity;

    TipoffDialogListener( ConversationLetterActivity conversationletteractivity)
    {
        activity = conversationletteractivity;
    }
}
