/*
 * Parses a switch-list response and refreshes the layout's switches through its loader, doing the
 * same work as FaceSwitchCallback. This happens only for an OK code and a non-empty list;
 * otherwise nothing changes.
 */
package com.garlara.secret.face;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class SwitchPanelCallback implements BaseExcutor.ResultCallback<String> {
    final FaceRelativeLayout2 layout;

    SwitchPanelCallback(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(String json) {
        ApiResponse r = new ApiResponse(json);
        if (r.isCodeOk()) {
            List<EmojiSwitch> list = r.parseInfoList(EmojiSwitch.class);
            if (list != null && list.size() > 0) {
                layout.emojiSwitchLoader.updateSwitches(list);
            }
        }
    }
}
