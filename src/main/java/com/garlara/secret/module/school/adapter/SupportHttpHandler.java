/*
 * Rolls back an optimistic like. On a server error or a network failure it runs the base handling,
 * then calls refreshSupportState so the diary's support toggles back and the row is redrawn.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class SupportHttpHandler extends HttpHandler{

    final DiarySupportClickListener parent;

    SupportHttpHandler(DiarySupportClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onServerError(ApiResponse response, String optHint) {
        super.onServerError(response, optHint);
        parent.refreshSupportState();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        parent.refreshSupportState();
    }
}
