/*
 * Handles the reply to a game-prepare request. On success it opens the prepare screen with the
 * home, cid, category and raw JSON. If coins are short, it shows a shortage dialog. Otherwise it
 * toasts the code message. A progress dialog spans the request and is hidden on both success and
 * failure.
 */
package com.garlara.secret.executor;

import android.content.Intent;

import com.garlara.module.game.GamePrepareActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameHomeUser;

class GamePrepareCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final int homeId;
    final long cid;
    final int categoryId;

    GamePrepareCallback(GameExecutor owner, boolean showProgress, int homeId, long cid, int categoryId) {
        owner.super(showProgress);
        this.owner = owner;
        this.homeId = homeId;
        this.cid = cid;
        this.categoryId = categoryId;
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
        if (response.isCodeOk()) {
            response.parseInfoList(GameHomeUser.class);
            Intent intent = new Intent(owner.activity, GamePrepareActivity.class);
            intent.putExtra("homeId", homeId);
            intent.putExtra("cid", cid);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("jsonData", s);
            // info2 is optional; without it neither createDate nor roundsNum is added.
            if (response.getInfo2() != null) {
                String createDate = response.getString("createDate", response.getInfo2());
                // roundsNum defaults to 1 when missing.
                int roundsNum = response.getInt("roundsNum", response.getInfo2(), 1);
                // createDate is added only if the owner accepts it as a date, while roundsNum is
                // always added.
                if (owner.isValidDate(createDate)) {
                    intent.putExtra("createDate", createDate);
                }
                intent.putExtra("roundsNum", roundsNum);
            }
            owner.activity.startActivity(intent);
        } else if (response.isCode6014()) {
            // coinsGap falls back to 75 when the field is absent, and the dialog is shown with
            // true and that gap.
            int coinsGap = response.getInt("coinsGap", response.getInfo(), 75);
            new FaceCoinExecutor(owner.activity).showCoinShortageDialog(true, coinsGap);
        } else {
            owner.showToast(response.getCodeMsg());
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.hideProgressDialog();
    }
}
