/*
 * On popup dismissal, sets the owner activity's window alpha back to 1f, fully opaque.
 */
package com.garlara.secret.executor;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ResetAlphaOnDismissB implements PopupWindow.OnDismissListener {
    final GameExecutor owner;

    ResetAlphaOnDismissB(GameExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1f;
        // Changing the fetched LayoutParams does nothing visible until they are written back with
        // setAttributes.
        owner.activity.getWindow().setAttributes(params);
    }
}
