/*
 * Handles the shai result for a photo upload. When both the own and the other image URLs are
 * present, it shows the scrape steps. Otherwise it tells the user to wait until Ta has uploaded. A
 * failed code shows the server message, and an OK code with no parsed result shows nothing.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ShaiResult;
import com.garlara.secret.executor.BaseExcutor;

class ShaiResultHandler implements BaseExcutor.ResultCallback<String> {
    final ChatSidePanel.PhotoUploadTask holder;

    ShaiResultHandler(ChatSidePanel.PhotoUploadTask photoUploadTask) {
        this.holder = photoUploadTask;
    }

    @Override
    public void onResult(String response) {
        ApiResponse rp = new ApiResponse(response);
        if (rp.isCodeOk()) {
            ShaiResult shaiResult = rp.parseInfo(ShaiResult.class);
            if (shaiResult != null) {
                if (!TextUtils.isEmpty(shaiResult.getImageUrl())
                        && !TextUtils.isEmpty(shaiResult.getOtherImageUrl())) {

                    // The first argument is true only when the model has at most one step; e.g. a
                    // total of 1 passes true and a total of 3 passes false.
                    if (holder.model.getTotalStepNumber() > 1) {
                        holder.owner.showScrapeMultiSteps(false, shaiResult, null);
                    } else {
                        holder.owner.showScrapeMultiSteps(true, shaiResult, null);
                    }
                } else {
                    holder.owner.showMessage("当Ta成功上传后,就可以看看你们的匹配度啦");
                }
            }
        } else {
            holder.owner.showMessage(rp.getCodeMsg());

        }
    }
}
