/*
 * Once the re-login for a code 700 education reply finishes, reruns the education check with the
 * original result callback.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class EducationLoginCallback implements LuckyPacketApi.LoginCallback {
    final CheckEducationCallback owner;

    EducationLoginCallback(CheckEducationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.checkEducationInfo(owner.callback);
    }
}
