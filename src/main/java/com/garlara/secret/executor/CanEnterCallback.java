/*
 * Handles the reply to an entry check for a game home. It shows the owner's shake popup with the
 * home and category ids and records the homes that may be entered. A progress dialog is shown when
 * the request starts and hidden on success or failure.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import java.util.List;

class CanEnterCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final long cid;
    final boolean flag;
    final List enteredHomeIds;

    CanEnterCallback(GameExecutor owner, boolean showProgress, long cid, boolean flag, List enteredHomeIds) {
        // owner.super binds the inner UCallBack superclass to this executor instance.
        owner.super(showProgress);
        this.owner = owner;
        this.cid = cid;
        this.flag = flag;
        this.enteredHomeIds = enteredHomeIds;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showProgressDialog();
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);
    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
        owner.hideProgressDialog();
        ApiResponse response = new ApiResponse(s);
        // All three fields default to 0, so a reply without isCan counts as refused.
        int isCan = response.getInt("isCan", response.getInfo(), 0);
        int homeId = response.getInt("homeId", response.getInfo(), 0);
        int categoryId = response.getInt("categoryId", response.getInfo(), 0);
        if (isCan == 0) {
            owner.showShakePopup(true, cid, homeId, categoryId,flag);
        } else {
            owner.showShakePopup(false, cid, homeId, categoryId,flag);
            // Stored as a string, so homeId 12 adds "12"; this happens only when isCan is
            // non-zero.
            enteredHomeIds.add(homeId + "");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.hideProgressDialog();
    }

}
