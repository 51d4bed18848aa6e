/*
 * Handles a morning-call response. From the first returned MorningCall it takes the detail list
 * and marks every entry with itid 3. It then saves them all in the owner's item store and shows a
 * random one. An empty or missing list at either level ends the handling silently.
 */
package com.garlara.chat;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MorningCall;
import com.garlara.secret.entity.MorningCallDetail;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class MorningCallHandler implements BaseExcutor.ResultCallback<String> {
    final ChatSidePanel.PlayMenuClickListener holder;

    MorningCallHandler(ChatSidePanel.PlayMenuClickListener playMenuClickListener) {
        this.holder = playMenuClickListener;
    }

    @Override
    public void onResult(String str) {
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            List<MorningCall> morningCalls = apiResponse.parseInfoList(MorningCall.class);
            if (ImageUtils.isListNotEmpty(morningCalls)) {
                List<MorningCallDetail> mclist = morningCalls.get(0).getMcList();
                if (ImageUtils.isListNotEmpty(mclist)) {
                    for (MorningCallDetail mc : mclist) {
                        // The itid is set before saving, so the stored entries carry it too.
                        mc.setItid(3);
                    }
                    holder.owner.itemStore.saveAll(mclist);
                    holder.owner.showRandomMorningCall(mclist);
                }
            }
        }
    }
}
