/*
 * Dismisses the panel's guide, then calls loadShaiMaterials, so unlike WheelRestartClickListener
 * it also starts that load.
 */
package com.garlara.chat;

import android.view.View;

class WheelRestartStopListener implements View.OnClickListener {

    final ChatSidePanel owner;

    WheelRestartStopListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(View v) {
        owner.dismissShaiGuide();
        owner.loadShaiMaterials();
   
    }

}
