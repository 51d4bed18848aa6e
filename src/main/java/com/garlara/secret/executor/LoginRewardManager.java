/*
 * Grants the first-login reward of the day. checkLoginReward looks for a local record for the
 * current user and today's date, and sends the sign-in request with user id and location only when
 * none exists. LoginRewardCallback then calls saveLoginRecord and showRewardPopup. That method
 * inflates the reward view, picks an image by the added amount and shows it centred in a
 * PopupWindow. The popup field is shared with PopupDismissClickListener and dismissPopup, and it
 * stays null until a reward has been shown.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.UserLoginDao;
import com.garlara.secret.entity.UserLogin;

public class LoginRewardManager extends BaseExcutor {
    /**
     * Package-visible so the dismiss listener can reach it; each showRewardPopup call replaces it
     * with a new window.
     */
    PopupWindow popup;

    private UserLoginDao loginRecordDao;

    public LoginRewardManager(Activity activity) {
        super(activity);
        loginRecordDao = new UserLoginDao(activity);
    }

    /**
     * 首次登录奖励
     */
    public void checkLoginReward(StringResultCallback callback) {
        // One stored record per user and date acts as the once-per-day guard; a null callback is
        // only reached later, when a reward is shown.
        UserLogin lr = loginRecordDao.findByUserAndLoginDate(
                UserSession.getCurrentUserId(), DateUtils.getTodayDate());
        if (lr == null) {
            requestLoginReward(callback);
        }
    }

    private void requestLoginReward(StringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        params.put("longitude", UserSession.getLongitude(activity));
        params.put("latitude", UserSession.getLatitude(activity));
        String signurl = ApiUrls.buildUrlWithParams(ApiUrls.signinPhp,
                params.build());
        http.get(signurl, new LoginRewardCallback(this, false, callback));
    }

    /**
     * Called from LoginRewardCallback after a reply that carries addnum, so replies without it
     * leave today unrecorded.
     */
    final void saveLoginRecord() {
        UserLogin rec = new UserLogin();
        rec.setUserID(UserSession.getCurrentUserId());
        rec.setLoginDate(DateUtils.getTodayDate());
        loginRecordDao.save(rec);
    }

    final void showRewardPopup(int addNum, StringResultCallback callback) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_login_got_facesmoney, null, false);
        ImageView countImg = (ImageView) view
                .findViewById(R.id.iv_got_facesmoney_count);

        // Amounts 1 to 5 pick the matching image; any other value leaves the image view as
        // inflated.
        switch (addNum) {
            case 1:
                countImg.setImageResource(R.drawable.ic_login_tip_1);
                break;
            case 2:
                countImg.setImageResource(R.drawable.ic_login_tip_2);
                break;
            case 3:
                countImg.setImageResource(R.drawable.ic_login_tip_3);
                break;
            case 4:
                countImg.setImageResource(R.drawable.ic_login_tip_4);
                break;
            case 5:
                countImg.setImageResource(R.drawable.ic_login_tip_5);
                break;

            default:
                break;
        }

        popup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 设置动画
        popup.setAnimationStyle(R.style.popwin_fade_anim_style);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The colour 0x00000000 has zero alpha, so the window adds no visible background around
        // the inflated view.
        popup.setBackgroundDrawable(dw);
        // 设置允许在外点击消失
        popup.setOutsideTouchable(true);
        // 设置获取焦点
        popup.setFocusable(true);
        // 刷新状态
        popup.update();
        // A finishing activity or a missing root view skips showing, while the click listener and
        // callback below still run.
        if (!activity.isFinishing()) {
            View rootView = activity.findViewById(android.R.id.content)
                    .getRootView();
            if (rootView != null) {
                popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        countImg.setOnClickListener(new PopupDismissClickListener(this));

        // callback must not be null; it always receives the fixed string "show".
        callback.onStringResult("show");
    }

    /**
     * 隐藏获取表情币弹出框
     */
    public void dismissPopup() {
        // Does nothing when no popup has been created yet or it is already hidden.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
