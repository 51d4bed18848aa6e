/*
 * Handles the response to saving orientation, city and monologue. It toasts success, writes the
 * same three values into the cached UserSession card, refreshes the active time and notifies the
 * listener. On re-login it repeats the save through RegistrationHelper.saveBasicInfo.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

final class UserCardUpdateHandler extends HttpHandler {
    final int orientation;
    final String city;
    final String monologue;
    final BaseExcutor.ResultCallback listener;

    UserCardUpdateHandler(int orientation, String city, String monologue, BaseExcutor.ResultCallback listener) {
        this.orientation = orientation;
        this.city = city;
        this.monologue = monologue;
        this.listener = listener;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String error) {
        super.onSuccessResult(response, error);
        IlunToast.toast("个人信息更新成功");
        // With no cached card, only the toast and the listener run.
        if (UserSession.currentCard != null) {
            UserCard card = UserSession.currentCard;
            card.setOrientation(orientation);
            card.setCity(city);
            card.setMonologue(monologue);
            UserSession.touchActiveTime();
        }
        if (listener != null)
            listener.onResult(response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The values are kept as fields, so both the card update and this retry use exactly what
        // was sent.
        RegistrationHelper.saveBasicInfo(orientation,city,monologue, listener);
    }
}
