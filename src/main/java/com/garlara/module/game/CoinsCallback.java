/*
 * Handles the reply to a coin-balance request in the game hall. On an OK code it parses the info
 * as a FacesMoneyMy, stores its coin count on the activity and shows it in the coins text. A
 * re-login signal makes the activity log in and reload coins; a transport failure shows the
 * network-error toast.
 */
package com.garlara.module.game;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyMy;
import com.garlara.secret.util.HttpCallback;

class CoinsCallback extends HttpCallback {
    final GameHallActivity activity;

    CoinsCallback(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(String data) {
        super.onDataReceived(data);
        ApiResponse response = new ApiResponse(data);
        if (response.isCodeOk()) {
            FacesMoneyMy facesMoneyMy = response.parseInfo(FacesMoneyMy.class);
            // A null parse leaves the previous balance and text as they were.
            if (facesMoneyMy != null) {
                activity.coins = facesMoneyMy.getCoinsnum();
                // Appending an empty string makes the count a String, so setText does not get a
                // bare number.
                activity.coinsText.setText(activity.coins + "");
            }
        }
    }

    @Override
    public void onErrorMessage(String msg) {
        super.onErrorMessage(msg);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loginAndReloadCoins();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        super.onFailure(error, statusCode, msg);
        activity.showNetworkErrorToast();
    }
}
