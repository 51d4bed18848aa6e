/*
 * Turns a choice in a dialog list into a tipoff submission, passing the key, params, name and
 * callback fixed at construction on to DialogUtils.submitTipoff.
 */
package com.garlara.secret.api;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.util.HttpCallback;

final class DialogClickListener implements DialogInterface.OnClickListener
{
    final String key;
    final RequestParams params;
    final String name;
    final HttpCallback callback;
    
    DialogClickListener(String key, RequestParams params, String name, HttpCallback callback)
    {
        this.key = key;
        this.params = params;
        this.name = name;
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        // The list position is zero-based but the submitted index is shifted by one, so the first
        // item (i = 0) is sent as 1.
        DialogUtils.submitTipoff(dialog, key, params, name, i + 1, callback);
    }
}
