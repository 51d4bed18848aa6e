/*
 * Handles the response to saving the user's interests. It toasts success, copies the joined
 * interest text into the cached UserSession card, sets a per-user modified flag in preferences and
 * passes the response on. On re-login it repeats the save through RegistrationHelper.saveInterests
 * with the original list.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

import java.util.List;

final class InterestUpdateHandler extends HttpHandler {
    final StringBuilder interestBuilder;
    final BaseExcutor.ResultCallback listener;
    final List interests;

    InterestUpdateHandler(StringBuilder interestBuilder, BaseExcutor.ResultCallback listener, List interests) {
        this.interestBuilder = interestBuilder;
        this.listener = listener;
        this.interests = interests;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String error) {
        super.onSuccessResult(response, error);
        IlunToast.toast("个人信息更新成功");
        if (UserSession.currentCard != null) {
            // interestBuilder is read only now, so its content at response time is what gets
            // cached.
            UserSession.currentCard.setInterest(interestBuilder.toString());
            UserSession.touchActiveTime();
        }
        // The key includes the user id, for example USER_INFO_MODIFIED_42. The flag is set even
        // when no card is cached.
        PreferenceHelper.putBoolean2("USER_INFO_MODIFIED_" + UserSession.getCurrentUserId(),
                true);
        if (listener != null)
            listener.onResult(response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The retry needs the original list, which is why it is kept next to the built text.
        RegistrationHelper.saveInterests(interests,listener);
    }
}
