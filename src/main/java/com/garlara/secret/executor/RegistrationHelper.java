/*
 * Static steps of user registration and profile editing. Each request method builds its
 * parameters, sends them through HttpRequestBuilder and hands a handler the caller's
 * ResultCallback plus any data it needs afterwards. Three update calls share updateUserProfilePhp
 * and differ by the "type" parameter they send: 1, 2 or 3. showRegisterSuccess finishes the flow
 * on the client side. It marks and saves the current user, opens HomeActivity, refreshes the user
 * card and closes the registration screens.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.EditEducationInfoActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.module.register.RegisterStep1Activity;
import com.garlara.view.toast.IlunToast;

import java.util.List;

public class RegistrationHelper {

    /**
     * Starts HomeActivity before finishing the registration activities, so the app still has a
     * screen once they close. It requires UserSession.currentUser to be set.
     */
    static void showRegisterSuccess(Activity activity) {
        IlunToast.toast("注册成功，已为你推荐同学校友");

        User user = UserSession.currentUser;
        // The user setting is set to 1 and saved before any screen changes.
        user.setUserSetting(1);
        UserSession.saveUserInfo(activity, user);

        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);

        UserCardExecutor executor = new UserCardExecutor(activity);
        // A null callback means the loaded card is not reported back to anyone here.
        executor.loadUserCard(UserSession.getCurrentUserId(), null);

        // Some screens are finished by class name string and others by Class, so renaming those
        // activities needs the strings updated by hand.
        ActivityStack.finishByName("RegisterInfoZeroActivity");
        ActivityStack.finishByName("RegisterInfoFirstActivity");
        ActivityStack.finishByName("RegisterInfoSecondActivity");
        ActivityStack.finishByClass(RegisterStep1Activity.class);
        ActivityStack.finishByClass(EditEducationInfoActivity.class);
        ActivityStack.finishByName("RegisterInfoThirdActivity");
    }

    public static void submitProfile(Activity activity, RequestParams params, BaseExcutor.ResultCallback<ApiResponse> callback) {
        HttpRequestBuilder builder = HttpRequestBuilder.getInstance();
        // The request goes through a GET to checkMobilePhp, and ForwardingUserHandler hands the
        // whole ApiResponse to the callback.
        builder.get(ApiUrls.checkMobilePhp, params, new ForwardingUserHandler(callback));
    }

    public static void submitProfileWithImage(Activity activity, RequestParams params, String headImageList, BaseExcutor.ResultCallback<ApiResponse> callback) {
        HttpRequestBuilder builder = HttpRequestBuilder.getInstance();
        // The request is a POST to userregisterPhp, and LoginHandler receives the params, the head
        // image list, the activity and the callback for its follow-up work.
        builder.post(ApiUrls.userregisterPhp, params, new LoginHandler(params, headImageList, activity, callback));
    }

    public static void showCompleteInfoDialog(Activity activity) {
        String msg = "为了让遇见的同学更了解你，请完善你的信息";

        // StartSetUserInfoListener, built with the activity, handles the dialog's button choice.
        DialogUtils.showChoiceDialog(activity, msg, "取消", "确定", new StartSetUserInfoListener(activity));
    }

    /**
     * Sends type 2, with gender under "orientation" and slogan under "monologue". The same three
     * values go to UserCardUpdateHandler.
     */
    public static void saveBasicInfo(int gender, String city, String slogan, BaseExcutor.ResultCallback<ApiResponse> callback) {
        HttpRequestBuilder builder = HttpRequestBuilder.newUserBuilder()
                .addParam("type", 2)
                .addParam("orientation", gender)
                .addParam("city", city)
                .addParam("monologue", slogan);

        builder.executeGet(ApiUrls.updateUserProfilePhp, new UserCardUpdateHandler(gender, city, slogan, callback));
    }

    /**
     * Splits labels by type: 0 goes to "interest" and any other type to "customInterest", while
     * buider collects every label in input order. For example, A(type 0), B(type 1), C(type 0)
     * gives interest "A,C", customInterest "B" and buider "A,B,C"; an empty list sends two empty
     * strings.
     */
    public static void saveInterests(List<UserInterest> interests, BaseExcutor.ResultCallback<ApiResponse> callback) {
        StringBuilder buider = new StringBuilder();
        StringBuilder innerBuilder = new StringBuilder();
        StringBuilder outsideBuilder = new StringBuilder();

        for (UserInterest item : interests) {
            if (item.getType() == 0) {
                // A comma is added only once the builder already holds text, so no leading or
                // trailing separator appears.
                if (outsideBuilder.length() > 0) {
                    outsideBuilder.append(",");
                }
                outsideBuilder.append(item.getInterest_label());
            } else {
                if (innerBuilder.length() > 0) {
                    innerBuilder.append(",");
                }
                innerBuilder.append(item.getInterest_label());
            }

            if (buider.length() > 0) {
                buider.append(",");
            }

            buider.append(item.getInterest_label());
        }
        String interest = outsideBuilder.toString();
        String customInterest = innerBuilder.toString();

        HttpRequestBuilder builder = HttpRequestBuilder.newUserBuilder()
                .addParam("type", 3)
                .addParam("interest", interest)
                .addParam("customInterest", customInterest);

        // The combined builder itself, not its string, goes to InterestUpdateHandler along with
        // the original list.
        builder.executeGet(ApiUrls.updateUserProfilePhp, new InterestUpdateHandler(buider, callback, interests));
    }

    public static void saveInfoStep(Activity activity, RequestParams params, BaseExcutor.ResultCallback<ApiResponse> callback) {
        // This writes type 1 into the caller's params object, which is then both posted and handed
        // to ProfileReloadHandler.
        params.put("type", 1);

        HttpRequestBuilder builder = HttpRequestBuilder.getInstance();

        builder.post(ApiUrls.updateUserProfilePhp, params, new ProfileReloadHandler(activity, callback, params));
    }

}
