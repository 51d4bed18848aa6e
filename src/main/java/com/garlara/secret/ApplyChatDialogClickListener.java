/*
 * Closes a chat request dialog on any button press and, only for the positive button, asks the
 * activity's executor to delete that request.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.ApplyChatRequest;

class ApplyChatDialogClickListener implements DialogInterface.OnClickListener {
    final ApplyChatRequestActivity activity;
    final ApplyChatRequest request;
    ApplyChatDialogClickListener(ApplyChatRequestActivity a,ApplyChatRequest r){activity=a;request=r;}
    @Override public void onClick(DialogInterface d,int w){
        d.dismiss();
        if(w==DialogInterface.BUTTON_POSITIVE){
            // The numeric id is turned into a string by concatenation, and the result goes to
            // DeleteResultCallBack.
            activity.executor.deleteRequest(request.getRequestId()+"",new DeleteResultCallBack(this));
        }
    }
}
