/*
 * Once the quit reply arrives, closes the prepare screen registered under gamePrepareTag and then
 * the dice game, whatever the reply contains.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;

class ShareResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final ShareClickListener clickListener;

    ShareResultCallback(ShareClickListener shareClickListener) {
        clickListener = shareClickListener;
    }

    @Override
    public void onResult(final String result) {
        ActivityStack.finishByName(clickListener.activity.gamePrepareTag);
        clickListener.activity.finish();
    }
}
