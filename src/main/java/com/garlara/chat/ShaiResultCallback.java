/*
 * Result callback for a shai request: it parses the JSON string, and only on an OK code shows the
 * scrape result for the stored position; any other code shows nothing.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DuobuShaiResult;
import com.garlara.secret.executor.BaseExcutor;

class ShaiResultCallback implements BaseExcutor.ResultCallback<String> {

    /**
     * Passed unchanged to showScrapeResult together with the parsed result.
     */
    final int position;
    final ChatSidePanel owner;

    ShaiResultCallback(ChatSidePanel owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            DuobuShaiResult shaiResult = response
                    .parseInfo(DuobuShaiResult.class);
            owner.showScrapeResult(shaiResult, position);
        }
    }

}
