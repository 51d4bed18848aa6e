/*
 * Finishes the identification activity whenever the notice closes without confirmation, with
 * loading as the only sign of acceptance.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class IdentifyDismissListener implements DialogInterface.OnDismissListener {
    final UserIdentifyCallback owner;

    IdentifyDismissListener(UserIdentifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!owner.activity.loading) {
            owner.activity.finish();
        }
    }
}
