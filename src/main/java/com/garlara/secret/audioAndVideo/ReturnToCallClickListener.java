/*
 * Click handler for the service's floating window that opens AVchatActivity; the service is the
 * launch context, and it has no task, so FLAG_ACTIVITY_NEW_TASK is required.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Intent;
import android.view.View;

class ReturnToCallClickListener implements View.OnClickListener {
    final AvWindowService service;

    ReturnToCallClickListener(AvWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // 单击的时候跳转回通话界面
        Intent intent = new Intent(service, AVchatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
