/*
 * Shows three notification switches (push, sound and vibration) and keeps each one tied to an
 * inverted "closed" flag stored through PreferenceHelper's getBoolean3 and putBoolean3. initData
 * reads the three flags to draw the switch images and to hide the detail section when push is
 * closed. onClick flips one stored flag per tap and redraws from the new value. onResume schedules
 * two delayed Handler messages while AppPrefs reports the guide for 110 as not shown, and
 * onDestroy drops any that are still pending.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.TipOverlay;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 ** 设置 信息提醒.
 **/
public class SettingNotificationActivity extends IlunActivity {

	Context mContext;
	@ViewInject(id = R.id.v_setting_detail)
	private View settingDetail;
	@ViewInject(id = R.id.iv_is_closepush)
	private ImageView pushSwitch;
	@ViewInject(id = R.id.iv_is_close_voice)
	private ImageView voiceSwitch;
	@ViewInject(id = R.id.iv_is_close_vibrate)
	private ImageView vibrateSwitch;

	@ViewInject(id = R.id.rl_container)
	RelativeLayout container;
	@ViewInject(id = R.id.guidance_stub)
	ViewStub guidanceStub;

	TipOverlay guidanceController;

	/**
	 * The handler is given this activity; onDestroy removes its queued messages so none are
	 * delivered after the activity is gone.
	 */
	private Handler handler = new NotificationHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_notification);
		mContext = this;
		initAndActionBar();
	}

	@Override
	public void initData() {
		super.initData();

		// Each KEY_IS_CLOSE_* flag is true when that feature is off and defaults to false, so on a
		// first run every switch shows on and the detail section is visible.
		boolean isPush = PreferenceHelper.getBoolean3(mContext,
				"KEY_IS_CLOSE_PUSH", false);
		boolean isVoice = PreferenceHelper.getBoolean3(mContext,
				"KEY_IS_CLOSE_VOICE", false);
		boolean isVibrate = PreferenceHelper.getBoolean3(mContext,
				"KEY_IS_CLOSE_VIBRATE", false);

		// Switch images are the inverse of the stored flags: a closed flag gives switch_off.
		if (isPush) {
			setSwitchImage(pushSwitch, false);
			settingDetail.setVisibility(View.GONE);
		} else {
			setSwitchImage(pushSwitch, true);
			settingDetail.setVisibility(View.VISIBLE);
		}

		if (isVoice)
			setSwitchImage(voiceSwitch, false);
		else
			setSwitchImage(voiceSwitch, true);

		if (isVibrate)
			setSwitchImage(vibrateSwitch, false);
		else
			setSwitchImage(vibrateSwitch, true);
	}

	@Override
	public void initView() {
		super.initView();
		guidanceController = new TipOverlay(mContext, guidanceStub);
	}

	@Override
	public void setListener() {
		super.setListener();
		pushSwitch.setOnClickListener(this);
		voiceSwitch.setOnClickListener(this);
		vibrateSwitch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		boolean isPush;
		boolean isVoice;
		boolean isVibrate;
		switch (v.getId()) {
		case R.id.iv_is_closepush:
			// The stored flag is read again rather than kept in a field, so each tap inverts
			// whatever is saved. Example: stored false becomes true, the switch turns off and the
			// detail view is hidden.
			isPush = !PreferenceHelper.getBoolean3(mContext,
					"KEY_IS_CLOSE_PUSH", false);
			// UserSession.isChatPushClosed takes the new closed-push flag, so it is true exactly when
			// push has just been closed.
			UserSession.isChatPushClosed = isPush;
			PreferenceHelper.putBoolean3(mContext,
					"KEY_IS_CLOSE_PUSH", isPush);
			setSwitchImage(pushSwitch, !isPush);
			if (isPush) {
				settingDetail.setVisibility(View.GONE);
			} else {
				settingDetail.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_is_close_voice:
			isVoice = !PreferenceHelper.getBoolean3(mContext,
					"KEY_IS_CLOSE_VOICE", false);
			PreferenceHelper.putBoolean3(mContext,
					"KEY_IS_CLOSE_VOICE", isVoice);
			setSwitchImage(voiceSwitch, !isVoice);
			break;
		case R.id.iv_is_close_vibrate:
			isVibrate = !PreferenceHelper.getBoolean3(mContext,
					"KEY_IS_CLOSE_VIBRATE", false);
			PreferenceHelper.putBoolean3(mContext,
					"KEY_IS_CLOSE_VIBRATE", isVibrate);
			setSwitchImage(vibrateSwitch, !isVibrate);
			break;
		default:
			break;
		}
	}

	/**
	 * isOn only picks the drawable; every caller passes the negation of a closed flag.
	 */
	private void setSwitchImage(ImageView image, boolean isOn) {
		if (isOn) {
			image.setImageResource(R.drawable.switch_on);
		} else {
			image.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both messages are sent only while the guide check returns false; message 0 arrives after
		// 500 ms and message 1 after 6500 ms, a 6 second gap.
		if (!AppPrefs.isGuideShown(mContext, 110)) {
			handler.sendEmptyMessageDelayed(0, 500);
			handler.sendEmptyMessageDelayed(1, 6500);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message and callback on this handler, including the
		// delayed ones from onResume that have not fired yet.
		handler.removeCallbacksAndMessages(null);
	}

}
