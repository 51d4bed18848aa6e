/*
 * Forwards the text entered in a CaptchaAlertDialog to AlipayBindActivity.verifyCaptcha; the
 * dialog argument itself is not used.
 */
package com.garlara.secret.redpacket;

import com.garlara.view.CaptchaAlertDialog;

class CaptchaConfirmListener implements CaptchaAlertDialog.OnConfirmListener {
    final AlipayBindActivity activity;

    CaptchaConfirmListener(AlipayBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String s, CaptchaAlertDialog captchaalertdialog) {
        activity.verifyCaptcha(s);
    }
}
