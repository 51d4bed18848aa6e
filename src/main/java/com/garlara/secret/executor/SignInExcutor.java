/*
 * Signs the current user in at most once per day per local record. signIn looks up a saved record
 * for the user and today's date, and sends the sign-in request only when none exists. When the
 * response's data object has "addnum", a record for today is saved so later calls that day skip
 * the request, and a centred popup shows the reward image before the callback gets "show". The
 * popCategory field is shared by showPopuwindow, its click listener and hidePopuwindow.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.DateUtil;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserLogin;
import com.garlara.secret.service.UserLoginService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInExcutor extends BaseExcutor {
	private PopupWindow popCategory;
	private UserLoginService userLoginService;

	public SignInExcutor(Activity context) {
		super(context);
		userLoginService = new UserLoginService(context);
	}

	/**
	 * 自动签到
	 */
	public void signIn(ActionCallBack callBack) {
		UserLogin userLogin = userLoginService.getUserLogin(Client.getUserId(),
				DateUtil.getTodayStringDate());
		// A record exists only after an earlier successful sign-in today, so a failed or
		// unrewarded request leaves none and the next call retries.
		if (userLogin == null) {
			userSignIn(callBack);
		}
	}

	private void userSignIn(final ActionCallBack callBack) {
		Params param = new Params();
		param.put("userid", Client.getUserId());
		param.put("longitude", Client.getLongitude(context));
		param.put("latitude", Client.getLatitude(context));
		String url = ApiConstans.getUrl(ApiConstans.GET_MAIN_COINS_SIGNIN,
				param.getParams());
		// The request sends the user id plus the longitude and latitude from Client.
		fh.get(url, new UCallBack(false) {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData httData = new HttpData(t);
				String info = httData.getDataJson();
				if (!TextUtils.isEmpty(info)) {
					try {
						JSONObject jsonObject = new JSONObject(info);
						// A response without "addnum" means no sign-in, so nothing is saved and
						// the callback is never called.
						if (!jsonObject.isNull("addnum")) {// 说明签到成功
							int gotCount = jsonObject.getInt("addnum");
							// Saving comes before the popup, so today's record is kept even if the
							// popup cannot be shown.
							save();
							showPopuwindow(gotCount, callBack);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void save() {
		UserLogin userLogin = new UserLogin();
		userLogin.setUserID(Client.getUserId());
		userLogin.setLoginDate(DateUtil.getTodayStringDate());
		userLoginService.save(userLogin);
	}

	private void showPopuwindow(int gotCount, ActionCallBack callBack) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_login_got_facesmoney, null, false);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.iv_got_facesmoney_count);
		// The count picks the image: for example, 3 shows ic_login_tip_3. Any count outside 1 to 5
		// leaves the layout's own image.
		switch (gotCount) {
		case 1:
			imageView.setImageResource(R.drawable.ic_login_tip_1);
			break;
		case 2:
			imageView.setImageResource(R.drawable.ic_login_tip_2);
			break;
		case 3:
			imageView.setImageResource(R.drawable.ic_login_tip_3);
			break;
		case 4:
			imageView.setImageResource(R.drawable.ic_login_tip_4);
			break;
		case 5:
			imageView.setImageResource(R.drawable.ic_login_tip_5);
			break;
		default:
			break;
		}
		popCategory = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popCategory
				.setAnimationStyle(R.style.popwin_fade_anim_style);
		// A transparent background is set because a PopupWindow needs one for outside touches and
		// the back key to dismiss it.
		ColorDrawable dw = new ColorDrawable(0);
		popCategory.setBackgroundDrawable(dw);
		popCategory.setOutsideTouchable(true);
		popCategory.setFocusable(true);
		popCategory.update();
		// Showing is skipped while the activity is finishing, since a window cannot be attached to
		// an activity that is going away. The callback below still runs.
		if(!context.isFinishing()){
			View contentView = context.findViewById(android.R.id.content).getRootView();
			if(contentView != null)
				popCategory.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(popCategory.isShowing())
					popCategory.dismiss();
			}
		});
		callBack.onAction("show");
	}
	
	
	/**
	 * This is safe to call before any popup was created, because popCategory stays null until a
	 * sign-in succeeds.
	 */
	public void hidePopuwindow(){
		if(popCategory != null){
			if(popCategory.isShowing()){
				popCategory.dismiss();
			}
		}
	}

}
