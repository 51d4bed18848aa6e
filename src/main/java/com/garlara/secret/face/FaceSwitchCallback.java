/*
 * Handles the raw JSON result of an emoji switch request by wrapping it in ApiResponse. Only when
 * the code is OK and the parsed EmojiSwitch list is non-empty does it hand that list to the
 * layout's switch loader. Any other result leaves the current switches as they are.
 */
package com.garlara.secret.face;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * A callback to update emoji switch.
 */
class FaceSwitchCallback implements BaseExcutor.ResultCallback<String> {
    final FaceRelativeLayout2 layout;

    FaceSwitchCallback(FaceRelativeLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(String response) {
        ApiResponse res = new ApiResponse(response);
        if (res.isCodeOk()) {
            List<EmojiSwitch> switches = res.parseInfoList(EmojiSwitch.class);
            // refresh the switches
            if (switches != null && switches.size() > 0) {
                layout.emojiSwitchLoader.updateSwitches(switches);
            }
        }
    }
}
